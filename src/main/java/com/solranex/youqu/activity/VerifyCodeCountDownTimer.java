/*
 * Drives the resend countdown on RegisterStep1Activity's get-code view. Each tick shows the
 * remaining seconds; when time runs out, the view becomes clickable again with the
 * forget_message_verify label.
 */
package com.solranex.youqu.activity;

import android.os.CountDownTimer;

import com.solranex.youqu.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final RegisterStep1Activity activity;
    
    public VerifyCodeCountDownTimer(RegisterStep1Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // This timer only restores clickability here; it never turns it off itself.
        activity.getCodeView.setClickable(true);
        activity.getCodeView.setText(activity.getString(R.string.forget_message_verify));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is divided by 1000 and rounded down to whole seconds, so 59400 ms
        // shows 59; forget_retry must hold one integer placeholder such as %d.
        activity.getCodeView.setText(String.format(activity.getString(R.string.forget_retry), millisUntilFinished / 1000));
    }
}
