/*
 * Finishes a successful save. It shows a toast, opens ActMainActivity for the saved activity with
 * isFromManager set to true, and then finishes the edit screen so back navigation does not return
 * to it.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ActManagerDetailSuccessHandler extends CachedResponseHandler {

	final ActManagerDetailActivity activity;

	ActManagerDetailSuccessHandler(ActManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			PromptUtils.showShortToast(activity, R.string.act_manager_detail_success);
			Intent intent = new Intent(activity, ActMainActivity.class);
			// The id is read from the screen's activity detail, which must already hold a saved
			// activity id at this point.
			intent.putExtra("activityId", activity.activity.getActivityId());
			intent.putExtra("isFromManager", true);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
