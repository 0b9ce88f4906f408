/*
 * Reports the outcome of updating a tribe's archive in TribeManagerArchiveActivity. An accepted
 * reply shows a success toast, and a failure shows nothing. onFinish closes the progress dialog in
 * either case.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeManagerArchiveUpdateHandler extends CachedResponseHandler {

	final TribeManagerArchiveActivity activity;

	TribeManagerArchiveUpdateHandler(TribeManagerArchiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			PromptUtils.showShortToast(activity, R.string.triber_manager_archive_update_success);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
