/*
 * Sets versionCheckPaused on the main screen whenever the dialog is dismissed, whether by a
 * button, back press or outside touch.
 */
package com.solranex.youqu.activity;

import android.content.DialogInterface;

class MainDialogDismissFlagListener implements DialogInterface.OnDismissListener {
  final MainActivity activity;

  MainDialogDismissFlagListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.versionCheckPaused = true;
  }
}
