/*
 * Drives the resend label on the phone change screen: each tick shows the seconds left, and at the
 * end the label gets its original text back.
 */
package com.solranex.youqu.activity;

import android.os.CountDownTimer;

import com.solranex.youqu.R;

/**
 * 功能：修改手机验证码倒计时
 */
class PhoneCodeCountDownTimer extends CountDownTimer {
  final MotifyPhoneActivity activity;

  public PhoneCodeCountDownTimer(MotifyPhoneActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    // Clicks on the label are enabled again only here, when the countdown ends.
    activity.getCodeText.setClickable(true);
    activity.getCodeText.setText(activity.getString(R.string.forget_message_verify));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division gives whole seconds; 59500 ms left shows 59.
    activity.getCodeText.setText(String.format(activity.getString(R.string.forget_retry), millisUntilFinished / 1000));
  }

}
