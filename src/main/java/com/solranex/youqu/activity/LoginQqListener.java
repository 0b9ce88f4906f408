/*
 * Receives the result of the QQ login SDK for LoginActivity. A completed login's JSON result is
 * read for its openid, which is stored on the activity and passed with loginType to
 * thirdPartyLogin. A null result, an empty openid or an SDK error shows the QQ login error toast,
 * and a cancel is only logged.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class LoginQqListener implements IUiListener {
    final LoginActivity activity;

    LoginQqListener(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onCancel()
    {
        DialogUtil.logInfo("test", "qq login onCancel!");
    }

    @Override
    public void onError(UiError error)
    {
        DialogUtil.logInfo("test", "qq login onError!");
        PromptUtils.showShortToast(activity, R.string.login_error_qq_login);
    }

    @Override
    public void onComplete(Object obj)
    {
        DialogUtil.logInfo("test", "qq login onComplete!");
        if(obj != null)
        {
            try
            {
                // Any exception in this block, such as JSONException for a result without an
                // openid key, is caught with no toast shown.
                JSONObject jsonobject = (JSONObject)obj;
                activity.openId = jsonobject.getString("openid");
                // openId is written to the activity before this check, so an empty value still
                // replaces any earlier one.
                if(!TextUtils.isEmpty(activity.openId))
                {
                    DialogUtil.logInfo("test", (new StringBuilder("qq login openId\uFF1A ")).append(activity.openId).toString());
                    activity.thirdPartyLogin(activity.openId, activity.loginType);
                } else
                {
                    PromptUtils.showShortToast(activity, R.string.login_error_qq_login);
                }
            }
            catch(Exception exception)
            {
            }
        } else
        {
            PromptUtils.showShortToast(activity, R.string.login_error_qq_login);
        }
    }
}
