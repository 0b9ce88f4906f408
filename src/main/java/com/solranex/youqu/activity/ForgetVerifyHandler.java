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
    public void onFailure(int i, Header[] aheader, Object obj, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s) {
        if (DialogUtil.checkResponse(activity, s)) {
            VerifyPhone verifytelephonevo = JSON.parseObject(s, VerifyPhone.class);
            activity.verifyCode = verifytelephonevo.getVerificationCode();
            activity.startCountDown();
        }
    }
}
