/*
 * Checks the user's status within a tribe activity before allowing a comment. The reply is logged
 * and, if checkResponse accepts it, parsed into a status object. Status 4 or 5 opens
 * CommentEditActivity for a result, with request code 3 and the activity id; any other value shows
 * the cannot-comment warning.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.vo.GetTribeActivityUserStatusVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActMainTribeStatusHandler extends CachedResponseHandler {

	final ActMainActivity activity;

	ActMainTribeStatusHandler(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.dismissProgress();
		DialogUtil.logInfo("test", "URL_GET_TRIBE_ACTIVITY_USER_STATUS: " + result);
		if (DialogUtil.checkResponse(activity, result)) {
			GetTribeActivityUserStatusVO userStatusVO = JSON.parseObject(result,
					GetTribeActivityUserStatusVO.class);
			// status 4 or 5 may write a comment
			if (userStatusVO.getStatus() == 4 || userStatusVO.getStatus() == 5) {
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
