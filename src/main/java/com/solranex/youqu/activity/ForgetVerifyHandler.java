/*
 * Handles the reply to a phone verification-code request. An accepted reply is parsed into
 * VerifyPhone, the returned code is stored in the activity's verifyCode, and the resend countdown
 * starts. onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.VerifyPhone;

import org.apache.http.Header;

class ForgetVerifyHandler extends CachedResponseHandler {
    final ForgetActivity activity;

    ForgetVerifyHandler(ForgetActivity forgetactivity) {
        super();
        activity = forgetactivity;
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            VerifyPhone verifytelephonevo = JSON.parseObject(content, VerifyPhone.class);
            activity.verifyCode = verifytelephonevo.getVerificationCode();
            // The countdown starts only after an accepted reply; a failed or rejected request does
            // not start it.
            activity.startCountDown();
        }
    }
}
