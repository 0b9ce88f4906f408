/*
 * Handles the server reply to a request that releases a third-party account binding on the
 * account-binding screen. On an accepted reply it shows a success toast, sets the flag of the
 * provider chosen by the activity's bindType to 1, and asks the activity to refresh its bind
 * labels. onFinish closes the progress dialog before passing on to the base class.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**  
* @Description: 第三方账号解绑
*/

class AccountBindReleaseHandler extends CachedResponseHandler {
	final AccountBindActivity activity;

	AccountBindReleaseHandler(AccountBindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_RELEASE_THIRD_BIND: " + content);
		if (DialogUtil.checkResponse(activity, content)) {
			PromptUtils.showShortToast(activity, R.string.bind_release_success);
			// A bindType of 1, 2 or 3 selects the QQ, Weixin or Weibo flag. Any other value
			// changes no flag, but the labels are still refreshed.
			switch (activity.bindType) {
			case 1:
				activity.bindState.setQqThird(1);
				break;
			case 2:
				activity.bindState.setWeixinThird(1);
				break;
			case 3:
				activity.bindState.setWeiboThird(1);
				break;
			}
			activity.updateBindText();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
