package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetThridBindStateVO;

import org.apache.http.Header;

class AccountBindStatusHandler extends CachedResponseHandler {

    final AccountBindActivity activity;

    AccountBindStatusHandler(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2) {
        if (DialogUtil.checkResponse(activity, arg2)) {
            DialogUtil.logInfo("test", "URL_GET_THIRD_BIND_STATUS: " + arg2);
            activity.bindState = JSON.parseObject(arg2, GetThridBindStateVO.class);
            activity.updateBindText();
        }
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Object arg2, Throwable arg3) {
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
