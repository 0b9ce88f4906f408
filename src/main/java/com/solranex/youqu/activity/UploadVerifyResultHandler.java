/*
 * Handles the reply to a verification upload on UpLoadVerifyActivity. A reply accepted by
 * checkResponse makes the activity update the user's status. The progress dialog is closed in both
 * onFailure and onFinish.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;

import org.apache.http.Header;

class UploadVerifyResultHandler extends TextResponseHandler {
	final UpLoadVerifyActivity activity;

	UploadVerifyResultHandler(UpLoadVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			activity.updateUserStatus();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
