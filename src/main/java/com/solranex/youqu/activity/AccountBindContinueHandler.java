/*
 * Handles the reply to a continue-bind request for an AccountBindActivity; on a reply that
 * DialogUtil.checkResponse accepts, it clears one third-party bind field, refreshes the bind text
 * and shows the success dialog.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class AccountBindContinueHandler extends CachedResponseHandler {

	final AccountBindActivity activity;

	AccountBindContinueHandler(AccountBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_THIRD_CONTINUE_BIND: " + content);
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(activity, content)) {
			// bindType 1, 2 and 3 select the QQ, Weixin and Weibo fields; any other value changes
			// no field, yet the text refresh and success dialog still run.
			switch (activity.bindType) {
			case 1:
				activity.bindState.setQqThird(0);
				break;
			case 2:
				activity.bindState.setWeixinThird(0);
				break;
			case 3:
				activity.bindState.setWeiboThird(0);
				break;
			}
			activity.updateBindText();
			activity.showSuccessDialog();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
		DialogUtil.dismissProgress();
	}

}
