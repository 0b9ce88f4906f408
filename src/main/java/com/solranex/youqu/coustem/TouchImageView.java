package com.solranex.youqu.coustem;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;

/**
 * 可拖动、双指缩放、双击缩放的图片。
 * The picture first fits the view (currentScale 1 = minScale); ImageTouchListener drives the
 * gestures through the package fields below, and a single tap reaches clickListener after 300 ms
 * through ClickDelayTask and TouchImageHandler. translateX/Y are the matrix offsets and
 * overflowWidth/Height how much the scaled picture exceeds the view.
 */
public class TouchImageView extends ImageView {
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF lastPoint = new PointF();
	PointF downPoint = new PointF();
	PointF lastDelta = new PointF();
	PointF mid = new PointF();
	Timer clickTimer;
	long lastClickTime;
	long lastMoveTime;
	float currentScale = 1.0f;
	float minScale = 1.0f;
	float maxScale = 3.0f;
	float oldDistance = 1.0f;
	float velocity;
	float translateX, translateY;
	float imageWidth, imageHeight;
	float viewWidth, viewHeight;
	float overflowWidth, overflowHeight;
	// 0 idle, 1 drag, 2 pinch
	int mode = 0;
	boolean touchUp;
	// Left null: the listener's own pinch branch does the zooming.
	Object scaleDetector;
	Handler clickHandler;
	View.OnClickListener clickListener;

	private final float[] values = new float[9];
	private int drawableWidth, drawableHeight;

	public TouchImageView(Context context) {
		super(context);
		init();
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		clickHandler = new TouchImageHandler(this);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ImageTouchListener(this));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor can get here before the fields are set.
		if (matrix == null)
			return;
		drawableWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
		drawableHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
		fitImage();
	}

	/**
	 * The click is delivered once, by TouchImageHandler, after the double-tap window.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		clickListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Keeps the whole gesture coming to the touch listener.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		fitImage();
	}

	/**
	 * Scales the picture to fit the view, centred, at currentScale 1.
	 */
	private void fitImage() {
		if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0)
			return;
		float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
		imageWidth = drawableWidth * scale;
		imageHeight = drawableHeight * scale;
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - imageWidth) / 2.0f, (viewHeight - imageHeight) / 2.0f);
		currentScale = minScale;
		mode = 0;
		updateBounds();
		updateMatrixValues();
		setImageMatrix(matrix);
	}

	void updateMatrixValues() {
		matrix.getValues(values);
		translateX = values[Matrix.MTRANS_X];
		translateY = values[Matrix.MTRANS_Y];
	}

	void updateBounds() {
		overflowWidth = imageWidth * currentScale - viewWidth;
		overflowHeight = imageHeight * currentScale - viewHeight;
	}

	/**
	 * Centres the picture along each side where it is smaller than the view, and pulls it back to
	 * the edges along each side where it is larger.
	 */
	void checkBounds() {
		translate(this, 0.0f, 0.0f);
	}

	void center() {
		checkBounds();
	}

	float spacing(MotionEventWrapper event) {
		if (event.getPointerCount() < 2)
			return 0.0f;
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	PointF getMidPoint(MotionEventWrapper event) {
		PointF point = new PointF();
		setMidPoint(this, point, event);
		return point;
	}

	static void setMidPoint(TouchImageView view, PointF point, MotionEventWrapper event) {
		point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
	}

	static double distance(TouchImageView view, PointF p1, PointF p2) {
		float x = p1.x - p2.x;
		float y = p1.y - p2.y;
		return Math.sqrt(x * x + y * y);
	}

	/**
	 * Moves the picture by (dx, dy) within its bounds: translateX stays between -overflowWidth and
	 * 0, and a side that fits the view stays centred.
	 */
	static void translate(TouchImageView view, float dx, float dy) {
		view.updateMatrixValues();
		view.updateBounds();
		float x = view.overflowWidth <= 0 ? -view.overflowWidth / 2.0f
				: Math.max(-view.overflowWidth, Math.min(0.0f, view.translateX + dx));
		float y = view.overflowHeight <= 0 ? -view.overflowHeight / 2.0f
				: Math.max(-view.overflowHeight, Math.min(0.0f, view.translateY + dy));
		view.matrix.postTranslate(x - view.translateX, y - view.translateY);
		view.updateMatrixValues();
	}
}
