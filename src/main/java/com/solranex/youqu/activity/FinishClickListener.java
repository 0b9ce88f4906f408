/*
 * Closes the owning MotifyPwdFinishActivity when the view this listener is attached to is clicked,
 * by calling its finish.
 */
package com.solranex.youqu.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MotifyPwdFinishActivity activity;

    FinishClickListener(MotifyPwdFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
