/*
 * Click handler that starts the main screen's account status check in checkAccountStatus.
 */
package com.solranex.youqu.activity;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {

  final MainActivity activity;

  MainButtonClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.checkAccountStatus();
  }
}
