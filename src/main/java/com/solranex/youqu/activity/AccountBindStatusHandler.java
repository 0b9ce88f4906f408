/*
 * Handles the server reply for the third-party bind status on AccountBindActivity. A reply that
 * passes DialogUtil.checkResponse is logged, parsed with fastjson into the activity's bindState
 * field, and then updateBindText is called. onFinish closes the progress dialog.
 */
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
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            DialogUtil.logInfo("test", "URL_GET_THIRD_BIND_STATUS: " + content);
            // Stored on the activity before updateBindText is called, so the refresh runs after
            // the new state is in place.
            activity.bindState = JSON.parseObject(content, GetThridBindStateVO.class);
            activity.updateBindText();
        }
    }

    /**
     * A failure does nothing here; the progress dialog is still closed in onFinish.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
