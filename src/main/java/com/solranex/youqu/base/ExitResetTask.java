/*
 * Timer task that clears the activity's exitPending flag, which ends BaseActivity's two-press exit
 * window.
 */
package com.solranex.youqu.base;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final BaseActivity activity;

	ExitResetTask(BaseActivity baseActivity){
		super();
		this.activity = baseActivity;
	}
	
	@Override
	public void run() {
		activity.exitPending = false;
	}
}
