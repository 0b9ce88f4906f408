/*
 * Reports the outcome of a verification request on UpLoadVerifyActivity. Success shows the "审核通过"
 * toast and closes the screen, while failure shows "审核失败" and leaves the screen open. The reply
 * body is never inspected.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.TextResponseHandler;

import org.apache.http.Header;

class UploadVerifyFailHandler extends TextResponseHandler {
	final UpLoadVerifyActivity activity;

	UploadVerifyFailHandler(UpLoadVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
		DialogUtil.showToast(activity, "审核失败");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.showToast(activity, "审核通过");
		activity.finish();
	}
}
