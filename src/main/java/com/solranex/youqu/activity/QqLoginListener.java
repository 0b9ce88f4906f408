/*
 * Receives the QQ login result on the account-binding screen. Of the three callbacks, one only
 * logs, one shows the QQ login error toast, and the one that receives an object reads its openid,
 * stores it on the activity and starts binding.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import org.json.JSONObject;

/**  
* @Description: QQ登录回调
*/

class QqLoginListener implements com.tencent.tauth.b {
	final AccountBindActivity activity;

	QqLoginListener(AccountBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		DialogUtil.logInfo("test", "qq login onCancel!");
	}

	@Override
	public void a(com.tencent.tauth.d arg0) {
		DialogUtil.logInfo("test", "qq login onError!");
		PromptUtils.showShortToast(activity, R.string.login_error_qq_login);
	}

	@Override
	public void a(Object obj) {
		DialogUtil.logInfo("test", "qq login onComplete!");
		// Binding needs a non-empty openid; a null result or an empty id shows the error toast. A
		// failing cast or a missing openid key ends in the catch block without any toast.
		if (obj != null) {
			JSONObject jo = null;
			try {
				jo = (JSONObject) obj;
				activity.openId = jo.getString("openid");
				if (!TextUtils.isEmpty(activity.openId)) {
					DialogUtil.logInfo("test", "qq login openId： "
							+ activity.openId);
					activity.bindAccount();
				} else {
					PromptUtils.showShortToast(activity, R.string.login_error_qq_login);
				}
			} catch (Exception e) {
			}
		} else {
			PromptUtils.showShortToast(activity, R.string.login_error_qq_login);
		}
	}
}
