/*
 * Completes the mail-verification request of IdentityVerifyMailActivity. The response is logged,
 * then accepted only when DialogUtil.checkResponse passes and its parsed error code is 0. On
 * acceptance, a long toast reports the mail as sent, and fromRegister chooses the next screen. The
 * verify screen is finished in both branches, and onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class IdentityEmailValidateHandler extends CachedResponseHandler {
    final IdentityVerifyMailActivity activity;

    IdentityEmailValidateHandler(IdentityVerifyMailActivity identityverifymailactivity) {
        super();
        activity = identityverifymailactivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        DialogUtil.logInfo("test", (new StringBuilder("URL_EMAIL_VALIDATE: ")).append(content).toString());
        // Because of the &&, the JSON is parsed into BaseResponse only after checkResponse has
        // passed.
        if(DialogUtil.checkResponse(activity, content) && JSON.parseObject(content, BaseResponse.class).getErrorCode() == 0)
        {
            PromptUtils.showLongToast(activity, R.string.mail_send_success);
            // With fromRegister set, the activity's earlier screens are finished and MainActivity
            // is started; otherwise SettingActivity is the target.
            if(activity.fromRegister)
            {
                activity.finishPreviousActivities();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            } else
            {
                Intent intent1 = new Intent(activity, SettingActivity.class);
                // An existing SettingActivity is brought forward and the screens above it are
                // closed.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent1);
            }
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error)
    {
    }

    @Override
    public void onFinish()
    {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
