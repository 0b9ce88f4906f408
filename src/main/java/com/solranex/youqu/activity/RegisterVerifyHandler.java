/*
 * Handles the reply to a phone verification request from RegisterStep1Activity. The resend
 * countdown starts as soon as the success callback arrives. A reply that passes checkResponse
 * stores the server's verification code in the activity's verifyCode field. onFinish closes the
 * progress dialog.
 */
package com.solranex.youqu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.model.VerifyPhone;

import org.apache.http.Header;

class RegisterVerifyHandler extends CachedResponseHandler {

    final RegisterStep1Activity activity;

    RegisterVerifyHandler(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        // Started before the reply is validated, so the countdown also runs when checkResponse
        // rejects the reply.
        activity.startCountDown();
        DialogUtil.logInfo("test", "URL_VERIFY_TELEPHONE retValue: " + retValue);
        if (DialogUtil.checkResponse(activity, retValue)) {
            VerifyPhone vo = JSON.parseObject(retValue, VerifyPhone.class);
            activity.verifyCode = vo.getVerificationCode();
            // The code itself is masked in this log line.
            Log.i("devuser", "验证码：***");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
