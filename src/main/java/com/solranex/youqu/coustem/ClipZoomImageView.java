/*
 * Shows a picture under a square frame centred in the view, and lets the user drag and pinch the
 * picture while it keeps covering the frame. setImageDrawable, setImageSize and onSizeChanged each
 * call fitImage, which waits until both the frame and the picture size are known. Pinches reach
 * onScale through the detector, and drags are handled in onTouchEvent. Both change the one shared
 * matrix and then call checkBorder. onDraw shades the area outside the frame, and clip() renders
 * through the same matrix.
 */
package com.solranex.youqu.coustem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪图片的控件：中间一个正方形取景框，图片可拖动、双指缩放，但总盖满取景框；clip() 取出框内的部分。
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
	/**
	 * Gap between the frame and the view's shorter side, converted to pixels with the display
	 * density.
	 */
	private static final int FRAME_MARGIN_DP = 20;

	/**
	 * The single picture-to-view transform, shared by fitting, dragging, pinching and clip().
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * The frame in view pixels, set in onSizeChanged. It stays empty until the view has a size.
	 */
	private final RectF frame = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ScaleGestureDetector scaleDetector;
	private int imageWidth, imageHeight;
	/**
	 * Set by fitImage: minScale just covers the frame, and maxScale is four times that.
	 */
	private float minScale, maxScale;
	private float lastX, lastY;
	/**
	 * Finger count at the previous event; 0 after a gesture ends, so the next touch starts from
	 * its own point.
	 */
	private int lastPointerCount;

	public ClipZoomImageView(Context context) {
		this(context, null);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type makes the view draw with the matrix set here instead of its own
		// fit.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	/**
	 * Size of the picture, known once it has loaded; the picture is then fitted to the frame.
	 */
	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
		// Replaces the drawable's intrinsic size with the given size and refits, which drops any
		// zoom or drag.
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor can get here before the detector exists.
		if (scaleDetector == null)
			return;
		// A null drawable gives a size of 0, and fitImage then does nothing.
		imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
		imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The side is the shorter view side minus 20 dp at each end. For example, a 1080 x 1920
		// view at density 3 gives 1080 - 120 = 960 and a frame from (60, 480) to (1020, 1440).
		float side = Math.min(w, h) - 2 * FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
		frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
		fitImage();
	}

	/**
	 * The smallest scale at which the picture covers the frame, centred on it.
	 */
	private void fitImage() {
		// Whichever of onSizeChanged and setImageDrawable comes last performs the fit.
		if (frame.width() <= 0 || imageWidth <= 0 || imageHeight <= 0)
			return;
		// The larger ratio makes both sides at least as large as the frame. For example, a 960
		// frame and a 2000 x 1000 picture give max(0.48, 0.96) = 0.96, so the picture is shown at
		// 1920 x 960.
		minScale = Math.max(frame.width() / imageWidth, frame.height() / imageHeight);
		maxScale = minScale * 4;
		matrix.setScale(minScale, minScale);
		// This centres the scaled picture on the frame; in the example above it sticks out 480
		// pixels on the left and on the right.
		matrix.postTranslate(frame.centerX() - imageWidth * minScale / 2, frame.centerY() - imageHeight * minScale / 2);
		setImageMatrix(matrix);
	}

	/**
	 * Only the x scale is read; it equals the y scale because every scale applied here is uniform.
	 */
	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Moves the picture back so that it leaves no gap inside the frame.
	 */
	private void checkBorder() {
		// Maps the picture's full rectangle through the matrix to find where it sits on screen.
		RectF rect = new RectF(0, 0, imageWidth, imageHeight);
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		// A gap is closed by moving the picture's edge onto the frame's edge. For example, a left
		// edge at 70 with the frame's left at 60 gives dx = -10.
		if (rect.left > frame.left)
			dx = frame.left - rect.left;
		else if (rect.right < frame.right)
			dx = frame.right - rect.right;
		if (rect.top > frame.top)
			dy = frame.top - rect.top;
		else if (rect.bottom < frame.bottom)
			dy = frame.bottom - rect.bottom;
		matrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (getDrawable() == null)
			return true;
		float scale = getScale();
		float factor = detector.getScaleFactor();
		// Clamps the step so the scale ends between minScale and maxScale. For example, at 0.96
		// with minScale 0.96, a factor of 0.9 becomes 1.
		if (scale * factor < minScale)
			factor = minScale / scale;
		else if (scale * factor > maxScale)
			factor = maxScale / scale;
		// Scales about the fingers' focus so the point under them stays put; checkBorder then
		// closes any gap that shrinking opened.
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		checkBorder();
		setImageMatrix(matrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first. The code below still moves the picture by the
		// change in the fingers' centre, so a pinch also pans.
		scaleDetector.onTouchEvent(event);
		// The drag follows the centre of all fingers; a change in their number restarts it.
		float x = 0, y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		// Resetting the last point when a finger is added or lifted stops the centre's jump from
		// moving the picture.
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (getDrawable() != null) {
				// Moves the picture by the centre's change since the last event; checkBorder then
				// undoes any part of the move that would open a gap.
				matrix.postTranslate(x - lastX, y - lastY);
				checkBorder();
				setImageMatrix(matrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shade outside the frame, white border around it.
		paint.setStyle(Paint.Style.FILL);
		// Black at alpha 0x99, so the shade is partly transparent.
		paint.setColor(0x99000000);
		// Four rectangles shade the areas above, below, left and right of the frame, leaving the
		// frame itself unshaded.
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(frame, paint);
	}

	/**
	 * The part of the picture inside the frame, at the frame's size on screen.
	 */
	public Bitmap clip() {
		// The output has the frame's size in screen pixels, not the picture's own resolution; a
		// 960 frame gives a 960 x 960 bitmap. A drawable must be set before calling this.
		Bitmap bitmap = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Shifting by the frame's corner and then applying the view matrix puts the frame's
		// top-left at the bitmap's (0, 0).
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(matrix);
		getDrawable().draw(canvas);
		return bitmap;
	}
}
