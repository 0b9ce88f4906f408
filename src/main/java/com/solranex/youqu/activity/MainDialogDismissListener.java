/*
 * Closes the main screen's logout dialog and does nothing else.
 */
package com.solranex.youqu.activity;

import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
  final MainActivity activity;

  MainDialogDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.logoutDialog.dismiss();
  }
}
