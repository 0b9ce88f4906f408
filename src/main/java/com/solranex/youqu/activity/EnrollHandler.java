/*
 * Handles the enroll reply for ActMainActivity. On a passing response it marks the loaded activity
 * detail as applied, switches the enroll button label, shows a success toast and reloads the
 * detail from the server.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class EnrollHandler extends CachedResponseHandler {
    final ActMainActivity mainActivity;

    EnrollHandler(ActMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object response, Throwable error) {
    	DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
        DialogUtil.dismissProgress();
        if (DialogUtil.checkResponse(mainActivity, content)) {
            // Requires activityDetail to be loaded already. The local flag and label change at
            // once, while the reload below fetches fresh data.
            mainActivity.activityDetail.setIsApply(1);
            mainActivity.enrollView.setText(mainActivity.getString(R.string.act_detail_tuichu));
            PromptUtils.showShortToast(mainActivity, R.string.act_detail_enroll_success);
            mainActivity.loadActivityDetail();
        }
    }

}
