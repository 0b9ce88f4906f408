/*
 * Decides from the status the server returns whether the user may comment on a tribe activity. The
 * progress dialog is closed first. An accepted reply with status 4 or 5 then opens
 * CommentEditActivity for the activity id with request code 3, the same code the join-status check
 * uses. Any other status shows a warning dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetTribeActivityUserStatusVO;

import org.apache.http.Header;

/**  
* @Description: 部落状态
*/

class ActCommentTribeStatusHandler extends CachedResponseHandler {
	final ActCommentActivity activity;

	ActCommentTribeStatusHandler(ActCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.dismissProgress();
		DialogUtil.logInfo("test", "URL_GET_TRIBE_ACTIVITY_USER_STATUS: " + content);
		if (DialogUtil.checkResponse(activity, content)) {
			GetTribeActivityUserStatusVO vo = JSON.parseObject(content,GetTribeActivityUserStatusVO.class);
			// Two statuses pass here, while the join-status check passes only 4. For example,
			// status 5 opens the editor here but shows the warning there.
			if (vo.getStatus() == 4
					|| vo.getStatus() == 5) {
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
