/*
 * Handles the server reply to a third-party login for LoginActivity. A response accepted by
 * DialogUtil.checkResponse is parsed into ThirdPartyLoginVO. Binding type 0 saves the login and
 * image server through AppPreferences and replaces the login screen with MainActivity. Any other
 * type opens UnboundAccountActivity for a result, with request code 3. Failures are ignored, and
 * onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.ThirdPartyLoginVO;

import org.apache.http.Header;

class ThirdPartyLoginHandler extends CachedResponseHandler {
    final LoginActivity activity;

    ThirdPartyLoginHandler(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        DialogUtil.logInfo("test", "URL_THIRD_PARTY_LOGIN");
        if(DialogUtil.checkResponse(activity, content))
        {
            ThirdPartyLoginVO thirdpartyloginvo = JSON.parseObject(content, ThirdPartyLoginVO.class);
            // Example: getBindingType() 0 follows the saved-login path, while 1 or any other value
            // goes to the unbound-account screen.
            if(thirdpartyloginvo.getBindingType() == 0)
            {
                AppPreferences.saveThirdPartyLogin(activity, thirdpartyloginvo);
                AppPreferences.saveImgServer(activity, thirdpartyloginvo.getImgServer());
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else
            {
                Intent intent1 = new Intent(activity, UnboundAccountActivity.class);
                // The login screen is not finished in this branch, so LoginActivity stays open to
                // receive the result under request code 3.
                activity.startActivityForResult(intent1, 3);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
