package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;

/**
 * Confirms logout from the logout dialog. Without a network it clears the token and goes straight
 * to the login screen. With a network it shows progress and calls logout, which handles the rest.
 */
class MainLoginClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainLoginClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.logoutDialog.dismiss();
    if (!NetworkUtil.isNetworkAvailable(activity)) {
      AppPreferences.saveToken(activity, "");
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivity(intent);
      activity.finish();
    } else {
      DialogUtil.showProgress(activity.getBaseActivity());
      activity.logout();
    }
  }
}
