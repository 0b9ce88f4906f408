/*
 * Checks the user's join status in a tribe before TribeMainActivity invites a friend. A progress
 * dialog opens in onStart and closes in onSuccess or onFailure. The reply is parsed with fastjson
 * into UserJoinTribeStatusVO. Error code 0 routes on the status, and any other code shows the
 * server's error tip as short text.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.UserJoinTribeStatusVO;

import org.apache.http.Header;

class TribeMainJoinStatusRefreshHandler extends CachedResponseHandler {

	final TribeMainActivity activity;

	TribeMainJoinStatusRefreshHandler(TribeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The progress dialog opens here and is dismissed at the start of onSuccess or in onFailure.
		DialogUtil.showProgress(activity);
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.dismissProgress();
		UserJoinTribeStatusVO uitsVO = com.alibaba.fastjson.JSON.parseObject(content, UserJoinTribeStatusVO.class);
		if (uitsVO.getErrorCode() == 0) {
			// Statuses 1 to 3 only warn the user, status 4 alone calls inviteFriend, and any other
			// value is ignored.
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
				activity.inviteFriend();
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
