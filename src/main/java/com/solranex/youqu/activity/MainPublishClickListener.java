/*
 * Publish button handler: with a network it asks the main screen to check create permission,
 * otherwise it shows the no-network prompt and sends no request.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;

class MainPublishClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainPublishClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtil.isNetworkAvailable(activity)) {
      activity.checkCreatePermission();
    } else {
      PromptUtils.showNoNetwork(activity);
    }
  }
}
