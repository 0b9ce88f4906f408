/*
 * Handles touch for a TouchImageView by changing the view's shared matrix and gesture fields. The
 * mode field tracks the gesture: 1 for a one-finger drag, 2 for a pinch, 0 for idle. ACTION_DOWN
 * saves the start point, MOVE pans or scales, POINTER_DOWN/UP start and end a pinch, and UP
 * decides between a single and a double tap. After every event the matrix is applied to the view
 * and the view is redrawn. The method returns false.
 */
package com.solranex.youqu.coustem;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Timer;

class ImageTouchListener implements View.OnTouchListener {
	final TouchImageView imageView;

	ImageTouchListener(TouchImageView imageview) {
		this.imageView = imageview;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		MotionEventWrapper wrappedEvent = MotionEventWrapper.wrap(event);

		// When a ScaleGestureDetector exists it sees every event, and the manual pinch code in
		// ACTION_MOVE is skipped.
		if (this.imageView.scaleDetector != null)
			((ScaleGestureDetector) this.imageView.scaleDetector).onTouchEvent(event);
        this.imageView.updateMatrixValues();
		PointF point = new PointF(wrappedEvent.getX(), wrappedEvent.getY());
		// Masking with 0xFF removes the pointer-index bits, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP match for any finger.
		switch (wrappedEvent.getAction() & 0xFF) {
		case MotionEvent.ACTION_DOWN:
			this.imageView.touchUp = false;
			this.imageView.savedMatrix.set(this.imageView.matrix);
			this.imageView.lastPoint.set(wrappedEvent.getX(), wrappedEvent.getY());
			this.imageView.downPoint.set(this.imageView.lastPoint);
			this.imageView.mode = 1;
			break;
		case MotionEvent.ACTION_UP: {// 抬起时判断单击或双击
			this.imageView.touchUp = true;
			this.imageView.mode = 0;
			int x = (int) Math.abs(wrappedEvent.getX() - this.imageView.downPoint.x);
			int y = (int) Math.abs(wrappedEvent.getY() - this.imageView.downPoint.y);
			// A release counts as a tap only if it is under 10 px from the down point on both
			// axes. A 12 px horizontal slide, for example, is a drag.
			if (x < 10 && y < 10) {
				long now = System.currentTimeMillis();
				// A second tap within 600 ms is a double tap and cancels the single tap still
				// waiting 300 ms. With taps at 0 and 250 ms, the timer never fires. With taps at 0
				// and 450 ms, the single click has already run before the zoom.
				if (now - this.imageView.lastClickTime <= 600) {
					// 双击：在最大和最小缩放之间切换
					if (this.imageView.clickTimer != null) {
						this.imageView.clickTimer.cancel();
					}
					// postScale multiplies the current scale, so the factor is a ratio. From 1.0
					// with maxScale 3, the factor is 3 and the zoom centres on the tap point. Any
					// other scale returns to minScale about the view centre.
					if (this.imageView.currentScale == 1.0f) {
						float scalevalue = this.imageView.maxScale / this.imageView.currentScale;
						this.imageView.matrix.postScale(scalevalue, scalevalue, this.imageView.downPoint.x, this.imageView.downPoint.y);
						this.imageView.currentScale = this.imageView.maxScale;
					} else {
						this.imageView.matrix.postScale(this.imageView.minScale / this.imageView.currentScale, this.imageView.minScale / this.imageView.currentScale, this.imageView.viewWidth / 2.0F, this.imageView.viewHeight / 2.0F);
						this.imageView.currentScale = this.imageView.minScale;
					}
					this.imageView.updateBounds();
					TouchImageView.translate(this.imageView, 0.0F, 0.0F);
					// Resetting to 0 makes a third quick tap start a new single tap, not another
					// double tap.
					this.imageView.lastClickTime = 0;
				}else {
					// 单击：延迟发送点击事件，以便识别双击
					this.imageView.lastClickTime = now;
					this.imageView.clickTimer = new Timer();
					this.imageView.clickTimer.schedule(new ClickDelayTask(this.imageView), 300);
				}

				if (this.imageView.currentScale == this.imageView.minScale) {
					this.imageView.center();
				}
			}

		}
			break;
		case MotionEvent.ACTION_MOVE: {
			this.imageView.touchUp = false;
			if (this.imageView.mode == 1) {
				float x = point.x - this.imageView.lastPoint.x;
				float y = point.y - this.imageView.lastPoint.y;
				long now = System.currentTimeMillis();
				// velocity is pixels per millisecond damped by 0.9. For example, 30 px over 10 ms
				// gives 2.7.
				this.imageView.velocity = ((float) TouchImageView.distance(this.imageView, point, this.imageView.lastPoint) / (now - this.imageView.lastMoveTime) * 0.9F);
				this.imageView.lastMoveTime = now;
				// Each move translates by the change since the last event, not since the down
				// point.
				TouchImageView.translate(this.imageView, x, y);
				this.imageView.lastDelta.set(x, y);
				this.imageView.lastPoint.set(point.x, point.y);
			} else if (this.imageView.scaleDetector == null && this.imageView.mode == 2) {
				float then;
				float newDist = imageView.spacing(wrappedEvent);
				if (event.getPointerCount() < 2)
					break;
				// Only distance changes between 10 and 50 px are applied. In the other cases
				// oldDistance is not updated, so a jump over 50 px keeps being skipped until the
				// fingers come back within range.
				if (10.0F > Math.abs(this.imageView.oldDistance - newDist))
					break;
				if (Math.abs(this.imageView.oldDistance - newDist) > 50.0F)
					break;
				
				// A ratio of new to old finger distance; 200 to 230 px gives 1.15.
				then = newDist / this.imageView.oldDistance;
				this.imageView.oldDistance = newDist;
				float dealX = this.imageView.currentScale;
				this.imageView.currentScale *= then;
				// The factor is recomputed so that the matrix matches the clamped scale. For
				// example, scale 2.8 times 1.15 gives 3.22, which is over a max of 3, so the
				// factor becomes 3/2.8, about 1.071.
				if (this.imageView.currentScale > this.imageView.maxScale) {
					this.imageView.currentScale = this.imageView.maxScale;
					then = this.imageView.maxScale / dealX;
				}else if (this.imageView.currentScale < this.imageView.minScale) {
					this.imageView.currentScale = this.imageView.minScale;
					then = this.imageView.minScale / dealX;
				}
				this.imageView.updateBounds();
				// If the image fits the view in either dimension at the new scale, it scales about
				// the view centre. Otherwise it scales about the midpoint between the fingers.
				if (this.imageView.imageWidth * this.imageView.currentScale <= this.imageView.viewWidth
						|| this.imageView.imageHeight * this.imageView.currentScale <= this.imageView.viewHeight){
					this.imageView.matrix.postScale(then, then, this.imageView.viewWidth / 2.0F, this.imageView.viewHeight / 2.0F);
					if (then < 1.0F){
						this.imageView.updateMatrixValues();
						if(then<1.0f){
							this.imageView.center();
						}
					}
				}else {
					PointF middle = imageView.getMidPoint(wrappedEvent);
					this.imageView.matrix.postScale(then, then,middle.x,middle.y);
					this.imageView.updateMatrixValues();
					if(then<1.0f){
						// When zooming out, translateX is pulled back into the range from
						// -overflowWidth to 0 (and translateY likewise), so the image edges do not
						// leave the view.
						if(this.imageView.translateX<-this.imageView.overflowWidth){
							this.imageView.matrix.postTranslate(-(this.imageView.translateX+this.imageView.overflowWidth), 0);
						}else if( this.imageView.translateX>0){
							this.imageView.matrix.postTranslate(-this.imageView.translateX, 0);
						}
						if(this.imageView.translateY<-this.imageView.overflowHeight){
							this.imageView.matrix.postTranslate(0, -(this.imageView.translateY+this.imageView.overflowHeight));
						}else if(this.imageView.translateY>0){
							this.imageView.matrix.postTranslate(0, -this.imageView.translateY);
						}

					}
				}

				this.imageView.checkBounds();
			}

		}
		        break;
			case MotionEvent.ACTION_POINTER_DOWN: {// 两个手指可以缩放图片
				// A pinch starts only if the fingers are more than 10 px apart.
				this.imageView.oldDistance = imageView.spacing(wrappedEvent);
				if (this.imageView.oldDistance > 10.0F) {
					this.imageView.savedMatrix.set(this.imageView.matrix);
					TouchImageView.setMidPoint(imageView, this.imageView.mid, wrappedEvent);

					this.imageView.mode = 2;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP: {
			// Lifting one finger sets mode to 0, so the finger still down does not pan until the
			// next ACTION_DOWN.
			this.imageView.mode = 0;
			this.imageView.velocity = 0.0F;
			this.imageView.savedMatrix.set(this.imageView.matrix);
			this.imageView.oldDistance = imageView.spacing(wrappedEvent);
		}
			break;
		default:
			break;
		}
        this.imageView.setImageMatrix(this.imageView.matrix);
        this.imageView.invalidate();
		// Returning false reports the event as not consumed.
		return false;
	}
}
