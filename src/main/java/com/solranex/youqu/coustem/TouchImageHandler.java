package com.solranex.youqu.coustem;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solranex.youqu.application.MyApplication;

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
		// A single tap also finishes either picture activity if it is currently registered. It
		// waits for this message, so that a double tap zooms instead.
		MyApplication app = MyApplication.getInstance();
		Activity activity = app.findActivity("PicShowActivity");
		if (activity != null) {
			activity.finish();
		}
		activity = app.findActivity("PicShowNoEditActivity");
		if (activity != null) {
			activity.finish();
		}
	}
}
