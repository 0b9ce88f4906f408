/*
 * Requests a verification code for the entered phone. An accepted reply is parsed as VerifyPhone,
 * its code is stored on the activity, and then the countdown starts, so a rejected reply starts no
 * countdown. onFinish closes the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.VerifyPhone;

import org.apache.http.Header;

/**  
* @Description: 申请验证码
*/

class VerifyTelephoneHandler extends CachedResponseHandler {
	final VerifyActivity activity;

	VerifyTelephoneHandler(VerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// the response carries the verification code, so it is not logged
		DialogUtil.logInfo("test", "URL_VERIFY_TELEPHONE received");
		if (DialogUtil.checkResponse(activity, content)) {
			VerifyPhone ret = JSON.parseObject(content,
					VerifyPhone.class);
			activity.code = ret.getVerificationCode();
			activity.startCountdown();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
