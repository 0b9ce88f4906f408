/*
 * Closes the main screen's update dialog and then sets versionCheckPaused on the main screen.
 */
package com.solranex.youqu.activity;

import android.view.View;

class MainDialogConfirmListener implements View.OnClickListener {
  final MainActivity activity;

  MainDialogConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.updateDialog.dismiss();
    activity.versionCheckPaused = true;
  }
}
