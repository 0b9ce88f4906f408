package com.solranex.youqu.coustem;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly so a pending click message does not keep it alive.
 */
class TouchImageHandler extends Handler {
	private final WeakReference<TouchImageView> viewRef;

	TouchImageHandler(TouchImageView view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	public void handleMessage(Message msg) {
		// performClick runs first, and then the custom clickListener receives the click as well.
		TouchImageView view = viewRef.get();
		if (view == null) {
			return;
		}
		view.performClick();
		if (view.clickListener != null) {
			view.clickListener.onClick(view);
		}
	}
}
