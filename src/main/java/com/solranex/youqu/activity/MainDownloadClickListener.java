/*
 * Opens the download address for the new version and then finishes every activity the application
 * tracks.
 */
package com.solranex.youqu.activity;

import android.app.Activity;
import android.view.View;

import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.DialogUtil;

import java.util.List;

class MainDownloadClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainDownloadClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The address is a fixed server base joined to the download path from versionInfo, then passed
    // through resolveUrl.
    activity.openUrl(HttpRequestHelper.resolveUrl("http://203.0.113.10:8080/youqu/" + activity.versionInfo.getDownload()));
    DialogUtil.logInfo("loading", "http://203.0.113.10:8080/youqu/" + activity.versionInfo.getDownload());
    // The tracked screens, the main one included, are finished only after the URL has been handed
    // to openUrl.
    List<Activity> activities = ((MyApplication) activity.getApplicationContext()).activities;
    for (Activity tmpActivity : activities) {
      tmpActivity.finish();
    }
  }
}
