/*
 * Receives the server's answer about the user's join status for an activity and decides whether
 * the comment editor may open. When checkResponse accepts the reply, it parses the status. Status
 * 4 starts CommentEditActivity for a result, with request code 3 and the activity id; any other
 * status shows the cannot-comment warning dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.vo.GetUserJoinActivityStatusVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActMainCommentCheckHandler extends CachedResponseHandler {

	final ActMainActivity activity;

	ActMainCommentCheckHandler(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.logInfo("test", "URL_GET_USER_JOIN_ACTIVITY_STATUS: " + result);
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(activity, result)) {
			GetUserJoinActivityStatusVO statusVO = JSON.parseObject(result,
					GetUserJoinActivityStatusVO.class);
			// only status 4 may write a comment
			if (statusVO.getStatus() == 4) {
				Intent intent = new Intent(activity, CommentEditActivity.class);
				intent.putExtra("activityId", activity.activityId);
				// Request code 3 is the code the calling activity receives in its result callback
				// when the editor closes.
				activity.startActivityForResult(intent, 3);
			} else {
				PromptUtils.showWarningDialogRes(activity, R.string.comment_warning_cannot);
			}
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
