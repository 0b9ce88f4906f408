/*
 * Completes a message send. An accepted reply shows the message-sent toast and finishes
 * ActSendMsgActivity, while a rejected one leaves the screen open. Its behaviour matches
 * ActSendMsgCompleteHandler line for line.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.apache.http.Header;

class ActSendMsgSuccessHandler extends CachedResponseHandler {

	final ActSendMsgActivity activity;

	ActSendMsgSuccessHandler(ActSendMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			PromptUtils.showShortToast(activity, R.string.msg_send_success);
			activity.finish();
		}
	}

	@Override
	public void onFinish() {
		// Dismisses the progress dialog before the base class's onFinish runs.
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
