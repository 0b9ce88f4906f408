/*
 * Checks the user's join status in a tribe before TribeMainActivity opens the theme editor.
 * onStart shows a progress dialog, and onSuccess and onFailure each dismiss it first. The reply is
 * parsed with fastjson into UserJoinTribeStatusVO. Error code 0 leads to a warning or verify
 * dialog or to openThemeEdit, and any other code shows the server's error tip as short text.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserJoinTribeStatusVO;

import org.apache.http.Header;

class TribeMainJoinStatusHandler extends CachedResponseHandler {

	final TribeMainActivity activity;

	TribeMainJoinStatusHandler(TribeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The progress dialog opens here and closes in onSuccess or onFailure.
		DialogUtil.showProgress(activity);
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.dismissProgress();
		UserJoinTribeStatusVO uitsVO = com.alibaba.fastjson.JSON.parseObject(content, UserJoinTribeStatusVO.class);
		if (uitsVO.getErrorCode() == 0) {
			// Only status 4 lets the user go on; statuses 1 to 3 just show a dialog, and any other
			// value does nothing.
			switch (uitsVO.getStatus()) {
			case 1:
				PromptUtils.showVerifyDialogRes(activity, R.string.register_yanzheng_warning);
				break;
			case 2:
				PromptUtils.showWarningDialogRes(activity, R.string.tribe_detail_not_join);
				break;
			case 3:
				PromptUtils.showWarningDialogRes(activity, R.string.tribe_detail_post_checking);
				break;
			case 4:
				activity.openThemeEdit();
				break;
			default:
				break;
			}
		} else {
			PromptUtils.showShortText(activity, uitsVO.getErrorTip());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
		DialogUtil.dismissProgress();
	}
}
