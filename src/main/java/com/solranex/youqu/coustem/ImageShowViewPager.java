package com.solranex.youqu.coustem;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览的 ViewPager。
 * The pager adapters keep currentImageView on the page shown. While that picture is zoomed and can
 * still move the way the finger goes, or while it is pinched, the pager leaves the gesture to it.
 */
public class ImageShowViewPager extends ViewPager {
	public TouchImageView currentImageView;
	private float downX;

	public ImageShowViewPager(Context context) {
		super(context);
	}

	public ImageShowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		TouchImageView image = currentImageView;
		if (image != null) {
			if (image.mode == 2 || ev.getPointerCount() > 1)
				return false;
			if (image.currentScale > image.minScale && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
				image.updateMatrixValues();
				image.updateBounds();
				float dx = ev.getX() - downX;
				if ((dx > 0 && image.translateX < -0.5f)
						|| (dx < 0 && image.translateX > -image.overflowWidth + 0.5f))
					return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
