/*
 * Handles the reply to deleting an activity from TribeManagerActActivity. onStart shows a progress
 * dialog and onFinish closes it. Between them, an accepted reply removes the activity's
 * selectedActivity from its list and redraws the adapter, and a failed request leaves the list
 * unchanged.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeManagerActDeleteHandler extends CachedResponseHandler {

	final TribeManagerActActivity activity;

	TribeManagerActDeleteHandler(TribeManagerActActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		DialogUtil.showProgress(activity.getBaseActivity());
		super.onStart();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("TribeManagerActActivity", content);
		if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
			activity.activities.remove(activity.selectedActivity);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
