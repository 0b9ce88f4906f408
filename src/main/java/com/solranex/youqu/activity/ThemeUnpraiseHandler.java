/*
 * Handles withdrawing a praise for a theme on ThemeDetailActivity. A progress dialog spans the
 * call. Error code 0 unchecks the praise button, sets praiseStatus to 0 and shows a toast. A
 * nonzero code or a transport failure checks the button again, so it still shows the praise the
 * server kept.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ThemeUnpraiseHandler extends CachedResponseHandler {

    final ThemeDetailActivity activity;

    ThemeUnpraiseHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        BaseResponse response = JSON.parseObject(retValue, BaseResponse.class);
        if (response.getErrorCode() == 0) {
            activity.praiseButton.setChecked(false);
            // praiseStatus is reset alongside the button, so the activity's state matches the
            // server after a successful withdrawal.
            activity.praiseStatus = 0;
            PromptUtils.showShortToast(activity, R.string.theme_zan_cancel_success);
        } else {
            PromptUtils.showShortText(activity, response.getErrorTip());
            // Checked again because the server kept the praise.
            activity.praiseButton.setChecked(true);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        // A transport failure gets the same restore, with no message.
        activity.praiseButton.setChecked(true);
    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(activity);
        super.onStart();
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
