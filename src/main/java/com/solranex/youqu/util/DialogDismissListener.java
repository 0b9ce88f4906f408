/*
 * Clears DialogUtil's shared progressDialog reference when that same dialog is dismissed,
 * including dismissals made outside dismissProgress.
 */
package com.solranex.youqu.util;

import android.content.DialogInterface;

/**
 * 进度条消失事件监听器
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DialogUtil.progressDialog == dialog) {
            DialogUtil.progressDialog = null;
        }
    }

}
