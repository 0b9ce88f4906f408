/*
 * Finishes the password reset step. After DialogUtil.checkResponse accepts the reply, it opens
 * ForgetFinishActivity and closes this screen so Back does not return to the reset form. onFinish
 * dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class ForgetResetHandler extends CachedResponseHandler {
    final ForgetActivity activity;

    ForgetResetHandler(ForgetActivity forgetactivity) {
        super();
        activity = forgetactivity;
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            Intent intent = new Intent(activity, ForgetFinishActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
