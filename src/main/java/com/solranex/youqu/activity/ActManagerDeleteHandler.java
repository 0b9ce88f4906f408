/*
 * Handles the reply to deleting activities from the manager list. The raw reply is logged. If
 * checkResponse accepts it, a success toast is shown and the list is reloaded through onRefresh.
 * The progress dialog is dismissed in onFinish.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ActManagerDeleteHandler extends CachedResponseHandler {

	final ActManagerActivity activity;

	ActManagerDeleteHandler(ActManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.logInfo("test", "URL_DELETE_ACTIVITY_LIST retValue: " + result);
		if (DialogUtil.checkResponse(activity, result)) {
			PromptUtils.showShortToast(activity, R.string.act_manager_delete_success);
			activity.onRefresh();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
