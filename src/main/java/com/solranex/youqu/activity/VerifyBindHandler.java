/*
 * Completes phone binding on the verification screen. Only after the server accepts the request is
 * the entered phone saved to the app preferences. BindFinishActivity is then opened and the
 * verification screen is finished, so Back does not return to it.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**  
* @Description: 绑定结果
*/

class VerifyBindHandler extends CachedResponseHandler {
	final VerifyActivity activity;

	VerifyBindHandler(VerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			AppPreferences.saveTelephone(activity, activity.phone);
			Intent intent = new Intent(activity, BindFinishActivity.class);
			activity.startActivity(intent);
			activity.finish();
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
