/*
 * Decides from the server's join status whether the user may write a comment on an activity. On an
 * accepted reply, status 4 opens CommentEditActivity with the activity id, started for result with
 * request code 3, which the activity's result callback receives. Any other status shows a warning
 * dialog instead.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetUserJoinActivityStatusVO;

import org.apache.http.Header;

/**  
* @Description: 我的参加状态
*/

class ActCommentJoinStatusHandler extends CachedResponseHandler {
	final ActCommentActivity activity;

	ActCommentJoinStatusHandler(ActCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_GET_USER_JOIN_ACTIVITY_STATUS: " + content);
		DialogUtil.dismissProgress();
		Log.i("test", "URL_GET_USER_JOIN_ACTIVITY_STATUS retValue: "+ content);
		if (DialogUtil.checkResponse(activity, content)) {
			GetUserJoinActivityStatusVO vo = JSON.parseObject(content,GetUserJoinActivityStatusVO.class);
			// Only status 4 allows commenting here, while the tribe status check also accepts 5.
			if (vo.getStatus() == 4) {
				Intent intent = new Intent(activity, CommentEditActivity.class);
				intent.putExtra("activityId", activity.activityId);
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
