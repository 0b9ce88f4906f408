/*
 * Handles the server's reply to leaving an activity. The progress dialog is dismissed on both
 * success and failure. A reply accepted by checkResponse marks the detail as not applied, restores
 * the enroll label, reloads the detail and shows a success toast.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ActMainExitResponseHandler extends CachedResponseHandler {

	final ActMainActivity activity;

	ActMainExitResponseHandler(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(activity, result)) {
			// setIsApply(0) clears the applied flag in the cached detail.
			activity.activityDetail.setIsApply(0);
			activity.enrollView.setText(activity.getString(R.string.act_detail_baoming));
			activity.loadActivityDetail();
			PromptUtils.showShortToast(activity, R.string.act_detail_exit_success);
		}
	}
}
