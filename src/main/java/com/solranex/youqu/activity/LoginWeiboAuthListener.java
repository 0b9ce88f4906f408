/*
 * Implements a listener interface of the Weibo SDK for LoginActivity. The Bundle overload turns
 * the bundle into the activity's weiboToken. When that token's a() check passes, the token is
 * stored with WeiboTokenStore, a success toast appears, and the token's c() value becomes openId
 * for thirdPartyLogin with loginType. The no-argument overload shows the Weibo login error toast,
 * and the third overload shows the message of the object it receives.
 */
package com.solranex.youqu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solranex.youqu.R;
import com.solranex.youqu.config.WeiboTokenStore;
import com.solranex.youqu.util.PromptUtils;

class LoginWeiboAuthListener implements com.sina.weibo.sdk.a.c {
    final LoginActivity activity;

    LoginWeiboAuthListener(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void a()
    {
        PromptUtils.showShortToast(activity, R.string.login_error_weibo_login);
    }

    @Override
    public void a(Bundle bundle)
    {
        activity.weiboToken = com.sina.weibo.sdk.a.b.a(bundle);
        if(activity.weiboToken.a())
        {
            WeiboTokenStore.saveToken(activity, activity.weiboToken);
            PromptUtils.showShortToast(activity, R.string.weibosdk_youqu_toast_auth_success);
            activity.openId = activity.weiboToken.c();
            activity.thirdPartyLogin(activity.openId, activity.loginType);
        } else
        {
            String s = bundle.getString("code");
            String s1 = activity.getString(R.string.weibosdk_youqu_toast_auth_failed);
            // Example: with a code of abc in the bundle, the message is the failure text, a new
            // line, then Obtained the code: abc. With no code, only the failure text is shown.
            if(!TextUtils.isEmpty(s))
                s1 = (new StringBuilder(String.valueOf(s1))).append("\nObtained the code: ").append(s).toString();
            // The long duration gives the longer failure text more time on screen.
            Toast.makeText(activity, s1, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c c)
    {
        PromptUtils.showShortText(activity, c.getMessage());
    }
}
