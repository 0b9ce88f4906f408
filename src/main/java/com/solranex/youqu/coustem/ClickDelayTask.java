/*
 * When the Timer fires, sends message 0 to the view's clickHandler, so the tap is handled on that
 * handler's thread.
 */
package com.solranex.youqu.coustem;

import java.util.TimerTask;

class ClickDelayTask extends TimerTask {
	final TouchImageView imageView;

	ClickDelayTask(TouchImageView view) {
		this.imageView = view;
	}

	@Override
	public void run() {
		this.imageView.clickHandler.sendEmptyMessage(0);
	}
}
