/*
 * Handles the server reply to an account bind request from AccountBindActivity. Both callbacks
 * close the progress dialog first. On success a non-empty body is parsed with fastjson into a
 * BaseResponse. Error code 0 updates the chosen platform's entry in bindState, refreshes the bind
 * text and shows the success dialog. Code 1 shows the continue dialog, and any other code or a
 * null parse goes to DialogUtil.checkResponse.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class AccountBindResponseHandler extends CachedResponseHandler
{

    final AccountBindActivity activity;

    AccountBindResponseHandler(AccountBindActivity accountbindactivity)
    {
        super();
        activity = accountbindactivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody,
            Throwable error)
    {
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result)
    {
        DialogUtil.logInfo("test", "URL_THIRD_BIND: " + result);
        DialogUtil.dismissProgress();
        // An empty body ends handling here, and the progress dialog is already closed above.
        if (!TextUtils.isEmpty(result))
        {
            // 0：直接绑定成功；1：询问是否继续绑定
            BaseResponse response = com.alibaba.fastjson.JSON.parseObject(result,
                    BaseResponse.class);
            // Codes below 0 also pass this test, but they match neither branch below, so nothing
            // happens for them.
            if (response != null && response.getErrorCode() <= 1)
            {
                if (response.getErrorCode() == 0)
                {
                    // bindType 1, 2 and 3 each select one setter on bindState. Any other value
                    // changes no state but still refreshes the text and shows the success dialog.
                    switch (activity.bindType)
                    {
                        case 1:
                            activity.bindState.setQqThird(0);
                            break;
                        case 2:
                            activity.bindState.setWeixinThird(0);
                            break;
                        case 3:
                            activity.bindState.setWeiboThird(0);
                            break;
                    }
                    activity.updateBindText();
                    activity.showSuccessDialog();
                }
                else if (response.getErrorCode() == 1)
                {
                    activity.showContinueDialog();
                }
            }
            else
            {
                DialogUtil.checkResponse(activity, result);
            }
        }
    }
}
