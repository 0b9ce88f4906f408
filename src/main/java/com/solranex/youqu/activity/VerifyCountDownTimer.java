/*
 * Drives the countdown on the get-code button. Each tick writes the remaining seconds into the
 * forget_retry text. At the end, the button becomes clickable again with the forget_message_verify
 * label.
 */
package com.solranex.youqu.activity;

import android.os.CountDownTimer;

import com.solranex.youqu.R;

/**  
* @Description: 计时器
*/

class VerifyCountDownTimer extends CountDownTimer {
	final VerifyActivity activity;

	public VerifyCountDownTimer(VerifyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText(activity.getString(R.string.forget_message_verify));
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms left shows 59.
		activity.getCodeButton.setText(String.format(activity.getString(R.string.forget_retry), millisUntilFinished/1000));
	}

}
