/*
 * Handles the reply to submitting a new activity from the second create step. An accepted reply is
 * parsed for the new activity id, which is passed to ActCreateFinishActivity. Otherwise the user
 * is sent to MainActivity and this step is finished. onFinish closes the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.AddOrUpdateActivityVO;

import org.apache.http.Header;

/**  
* @Description: 提交活动
*/

class ActCreateSubmitHandler extends CachedResponseHandler {
	final ActCreateStep2Activity activity;

	ActCreateSubmitHandler(ActCreateStep2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			AddOrUpdateActivityVO vo = JSON.parseObject(content, AddOrUpdateActivityVO.class);
			Intent intent = new Intent(activity, ActCreateFinishActivity.class);
			intent.putExtra("activityId", vo.getActivityId());
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities stacked above an existing
			// MainActivity instance in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
