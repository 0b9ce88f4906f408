/*
 * Ends the session once the logout request completes, whatever the result. onFinish closes the
 * progress dialog, blanks the stored token, opens the login screen and finishes the main screen,
 * while the success and failure callbacks do nothing.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**
 * 功能：登出请求响应
 */
class LogoutResponseHandler extends CachedResponseHandler {
  final MainActivity activity;

  LogoutResponseHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {

  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {

  }

  @Override
  public void onFinish() {
    DialogUtil.dismissProgress();
    // The token is stored as an empty string, the same value the offline logout path writes.
    AppPreferences.saveToken(activity, "");
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
