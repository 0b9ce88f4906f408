/*
 * Receives the Weibo authorization result for account binding. When the parsed token's a() returns
 * true, the token is saved through WeiboTokenStore, a success toast shows, the value of c()
 * becomes the activity's openId, and binding starts. Otherwise a long toast reports the failure.
 * The other two callbacks show either a login-error toast or the exception's message.
 */
package com.solranex.youqu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solranex.youqu.R;
import com.solranex.youqu.config.WeiboTokenStore;
import com.solranex.youqu.util.PromptUtils;

/**
 * 微博认证授权回调类。
 */
class WeiboAuthListener implements com.sina.weibo.sdk.a.c {
	final AccountBindActivity activity;

	WeiboAuthListener(AccountBindActivity activity) {
		this.activity = activity;
	}

	/**
	 * 当授权完成后，该方法被触发。
	 * 
	 * @param values
	 *            返回授权数据。
	 */
	@Override
	public void a(Bundle values) {
		// 在 Bundle 中解析 Token
		activity.weiboAuthInfo = com.sina.weibo.sdk.a.b.a(values);
		if (activity.weiboAuthInfo.a()) {

			// 保存 Token
			WeiboTokenStore.saveToken(activity, activity.weiboAuthInfo);

			PromptUtils.showShortToast(activity,
					R.string.weibosdk_youqu_toast_auth_success);
			activity.openId = activity.weiboAuthInfo.c();
			activity.bindAccount();
		} else {
			String code = values.getString("code");
			String message = activity
					.getString(R.string.weibosdk_youqu_toast_auth_failed);
			// A missing or empty code leaves the plain failure message.
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void a() {
		PromptUtils.showShortToast(activity, R.string.login_error_weibo_login);
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c e) {
		PromptUtils.showShortText(activity, e.getMessage());
	}
}
