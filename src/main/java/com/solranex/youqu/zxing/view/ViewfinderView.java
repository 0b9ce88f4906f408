/*
 * Draws a square scanning frame centred in the view over the camera preview. Each onDraw
 * recomputes the square from the current size, shades the four bands around it, outlines it and
 * moves a line drawable one step down inside it. It then schedules a redraw of the frame area 20
 * ms later, so the line keeps moving. drawViewfinder resets the line to the top.
 */
package com.solranex.youqu.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.solranex.youqu.R;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩，框内一条上下移动的扫描线
 */
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF33CC66;
	private static final long ANIMATION_DELAY = 20L;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private final Drawable scanLine;
	private final int lineHeight;
	private int lineOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scanLine = context.getDrawable(R.drawable.qrcode_scan_line);
		// The line is 4 dp thick in pixels, e.g. 12 px at density 3, and the outline stroke is
		// half that.
		lineHeight = (int) (4 * getResources().getDisplayMetrics().density);
		paint.setStrokeWidth(lineHeight / 2f);
	}

	/**
	 * 重新从顶部开始画取景框
	 */
	public void drawViewfinder() {
		lineOffset = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The side is five eighths of the shorter edge: a 1080×1920 view gives 675, so the frame
		// spans 202..877 across and 622..1297 down.
		int size = Math.min(width, height) * 5 / 8;
		frame.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame, paint);

		// The guard keeps the modulus positive. Offsets wrap below size minus lineHeight so the
		// line stays inside the frame: with 675 and 12 they run 12, 24 … 651, and then 663 % 663
		// goes back to 0.
		if (size > lineHeight) {
			lineOffset = (lineOffset + lineHeight) % (size - lineHeight);
			scanLine.setBounds(frame.left, frame.top + lineOffset, frame.right,
					frame.top + lineOffset + lineHeight);
			scanLine.draw(canvas);
			// Only the frame rectangle is invalidated for each animation step, not the whole view.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
	}
}
