/*
 * Handles the reply to the bind-and-login request. A valid reply shows a success toast, stores the
 * login data and the image server in preferences, closes any open login screen and opens the main
 * screen. onFinish closes the progress dialog after every outcome.
 */
package com.solranex.youqu.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.LoginVO;

import org.apache.http.Header;

/**
 * 功能：登录请求返回handler
 */
class LoginBindResponseHandler extends CachedResponseHandler {
  final LoginBindActivity activity;

  LoginBindResponseHandler(LoginBindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    DialogUtil.logInfo("test", "URL_LOGIN");
    if (DialogUtil.checkResponse(activity, responseString)) {
      PromptUtils.showShortToast(activity, R.string.login_bind_success);
      LoginVO loginResponse = JSON.parseObject(responseString, LoginVO.class);
      AppPreferences.saveLogin(activity, loginResponse);
      AppPreferences.saveImgServer(activity, loginResponse.getImgServer());
      // The login screen is looked up by name in the application's activity registry, and it is
      // finished only when the lookup finds it.
      Activity loginActivity = ((MyApplication) activity.getApplication()).findActivity("LoginActivity");
      if (loginActivity != null) {
        loginActivity.finish();
      }
      Intent intent = new Intent(activity, MainActivity.class);
      activity.startActivity(intent);
      // The bind screen is finished too, so back navigation from the main screen does not return
      // to it.
      activity.finish();
    }
  }

  @Override
  public void onFinish() {
    DialogUtil.dismissProgress();
    super.onFinish();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {

  }
}
