/*
 * Completes LoginActivity's login request once DialogUtil.checkResponse accepts the response. The
 * global AppState.loading flag is cleared and a success toast is shown. The parsed LoginVO and its
 * image server are saved through AppPreferences, and MainActivity replaces the login screen.
 * Failures are ignored, and onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.config.AppState;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.LoginVO;

import org.apache.http.Header;

class LoginSuccessHandler extends CachedResponseHandler {
    final LoginActivity activity;

    LoginSuccessHandler(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        Log.i("test", "URL_GET_ORIGINAL_TRIBE");
        if(DialogUtil.checkResponse(activity, content))
        {
            AppState.loading = false;
            PromptUtils.showShortToast(activity, R.string.login_success);
            LoginVO loginvo = JSON.parseObject(content, LoginVO.class);
            // The login and image server are saved before MainActivity starts, so they are stored
            // by the time the next screen opens.
            AppPreferences.saveLogin(activity, loginvo);
            AppPreferences.saveImgServer(activity, loginvo.getImgServer());
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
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
