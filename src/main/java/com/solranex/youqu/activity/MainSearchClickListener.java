/*
 * Opens the activity search screen on top of the main screen, which is not finished.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;

class MainSearchClickListener implements View.OnClickListener {

  final MainActivity activity;

  MainSearchClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, ActSearchActivity.class);
    activity.startActivity(intent);
  }
}
