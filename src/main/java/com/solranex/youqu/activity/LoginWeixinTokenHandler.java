/*
 * Parses the Weixin access-token reply for LoginActivity, dismissing the progress dialog in both
 * onSuccess and onFailure. A non-empty body is parsed into WxAccessTokenVO. A non-empty openid
 * goes with loginType to thirdPartyLogin, while an empty body or empty openid shows the
 * access-token error toast.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.TextResponseHandler;
import com.solranex.youqu.vo.WxAccessTokenVO;

import org.apache.http.Header;

class LoginWeixinTokenHandler extends TextResponseHandler {
    final LoginActivity activity;

    LoginWeixinTokenHandler(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    /**
     * Failures only close the progress dialog, and no message is shown.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        DialogUtil.dismissProgress();
        if(!TextUtils.isEmpty(content))
        {
            WxAccessTokenVO wxaccesstokenvo = JSON.parseObject(content, WxAccessTokenVO.class);
            // A body that parses to null shows no toast and starts no login.
            if(wxaccesstokenvo != null)
            {
                activity.openId = wxaccesstokenvo.getOpenid();
                if(!TextUtils.isEmpty(activity.openId))
                    activity.thirdPartyLogin(activity.openId, activity.loginType);
                else
                    PromptUtils.showShortToast(activity, R.string.login_error_weixin_get_access_token);
            }
        } else
        {
            PromptUtils.showShortToast(activity, R.string.login_error_weixin_get_access_token);
        }
    }
}
