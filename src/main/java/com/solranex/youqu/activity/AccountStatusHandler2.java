/*
 * Handles the account status reply for SettingActivity. The progress dialog is closed first. If
 * the reply passes checkResponse, the parsed status is stored on the activity and decides whether
 * the verify layout is shown.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetUserAccountStatusVO;

import org.apache.http.Header;

class AccountStatusHandler2 extends CachedResponseHandler {

    final SettingActivity activity;

    AccountStatusHandler2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String retValue) {
        DialogUtil.dismissProgress();
        if (DialogUtil.checkResponse(activity, retValue)) {
            // Kept on the activity as accountStatus rather than in a local, so other code there
            // can read it later.
            activity.accountStatus = JSON.parseObject(retValue, GetUserAccountStatusVO.class);

            // Status 0 shows verifyLayout and status 1 hides it; any other value leaves its
            // visibility as it was.
            switch (activity.accountStatus.getAccountStatus()) {
                case 0:
                    activity.verifyLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    activity.verifyLayout.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
        // Both callbacks close the progress dialog themselves, so onFinish only defers to the
        // superclass.
        DialogUtil.dismissProgress();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
