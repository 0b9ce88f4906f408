/*
 * Handles the version information reply. A valid reply is saved whole in preferences before the
 * main screen's checkVersion runs. Failures are ignored.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**
 * 功能：版本信息返回处理
 */
class VersionInfoHandler extends CachedResponseHandler {
  final MainActivity activity;

  VersionInfoHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {

    DialogUtil.logInfo("test", "URL_GET_VERSIONINFO: " + responseString);
    if (DialogUtil.checkResponse(activity, responseString)) {
      // The reply is stored as raw text and is not parsed here.
      AppPreferences.saveVersion(activity, responseString);
      activity.checkVersion();

    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Object responseString, Throwable error) {

  }
}
