/*
 * Opens the tribe search screen from the main screen, without reading or changing any state.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;

class TribeSearchClickListener implements View.OnClickListener {

  final MainActivity activity;

  TribeSearchClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, TribeSearchActivity.class);
    activity.startActivity(intent);
  }
}
