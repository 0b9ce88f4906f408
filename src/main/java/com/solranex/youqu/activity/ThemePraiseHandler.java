/*
 * Handles a praise request for a theme on ThemeDetailActivity. A progress dialog spans the call.
 * Error code 0 checks the praise button, sets praiseStatus to 1 and shows a toast. A nonzero code
 * or a transport failure unchecks the button, so it does not show a praise that did not take
 * effect.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ThemePraiseHandler extends CachedResponseHandler {

    final ThemeDetailActivity activity;

    ThemePraiseHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        DialogUtil.logInfo("test", "URL_TRIBE_THEME_PRAISE: " + retValue);
        BaseResponse response = JSON.parseObject(retValue, BaseResponse.class);
        if (response.getErrorCode() == 0) {
            activity.praiseButton.setChecked(true);
            // praiseStatus is kept in step with the button, so the activity's own state matches
            // what the server accepted.
            activity.praiseStatus = 1;
            PromptUtils.showShortToast(activity, R.string.theme_zan_success);
        } else {
            PromptUtils.showShortText(activity, response.getErrorTip());
            // Unchecked so the button does not show a praise the server refused.
            activity.praiseButton.setChecked(false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        // A transport failure gets the same reset with no message.
        activity.praiseButton.setChecked(false);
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
