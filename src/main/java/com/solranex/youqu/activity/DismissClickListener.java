/*
 * Click listener that closes the update dialog held by the AboutAcivity instance passed to it.
 */
package com.solranex.youqu.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AboutAcivity activity;

    DismissClickListener(AboutAcivity aboutAcivity) {
        activity = aboutAcivity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
    }
}
