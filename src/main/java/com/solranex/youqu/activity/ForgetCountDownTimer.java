/*
 * Runs the resend countdown on the password-recovery get-code view. When time runs out, the view
 * becomes clickable again with its verify label.
 */
package com.solranex.youqu.activity;

import android.os.CountDownTimer;

import com.solranex.youqu.R;

class ForgetCountDownTimer extends CountDownTimer {
    final ForgetActivity activity;

    public ForgetCountDownTimer(
            ForgetActivity forgetactivity, long l, long l1) {
        super(l, l1);
        activity = forgetactivity;
    }

    @Override
    public void onFinish() {
        activity.getCodeView.setClickable(true);
        activity.getCodeView.setText(activity.getString(R.string.forget_message_verify));
    }

    @Override
    public void onTick(long l) {
        // l is the time left in milliseconds, and integer division truncates, so 4999 ms shows as
        // 4 seconds.
        activity.getCodeView.setText(String.format(activity.getString(R.string.forget_retry), new Object[]{Long.valueOf(l / 1000L)}));
    }
}
