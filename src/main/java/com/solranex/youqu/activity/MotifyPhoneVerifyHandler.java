/*
 * Handles the reply to the request for a phone change verification code. A valid reply stores the
 * server's code in expectedCode and starts the resend countdown on the screen. onFinish closes the
 * progress dialog in every case.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.VerifyPhone;

import org.apache.http.Header;

/**
 * 功能：修改手机验证码返回处理
 */
class MotifyPhoneVerifyHandler extends CachedResponseHandler {
  final MotifyPhoneActivity activity;

  MotifyPhoneVerifyHandler(MotifyPhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {

    DialogUtil.logInfo("test", "URL_ALTER_TELEPHONE_VERIFY");
    if (DialogUtil.checkResponse(activity, responseString)) {
      VerifyPhone verifyCodeVo = JSON.parseObject(responseString, VerifyPhone.class);
      // expectedCode is set before startCountDown; a rejected reply keeps the previous value and
      // starts no countdown.
      activity.expectedCode = verifyCodeVo.getVerificationCode();
      activity.startCountDown();
    }
  }

  @Override
  public void onFinish() {
    DialogUtil.dismissProgress();
    super.onFinish();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {

  }
}
