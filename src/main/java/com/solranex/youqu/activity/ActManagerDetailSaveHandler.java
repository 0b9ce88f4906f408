/*
 * Handles the reply to adding or updating an activity. After logging and passing checkResponse,
 * the reply is parsed as the full activity detail and stored in the screen's activity field, and
 * the views are refilled from it.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetActivityDetailVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActManagerDetailSaveHandler extends CachedResponseHandler {

	final ActManagerDetailActivity activity;

	ActManagerDetailSaveHandler(ActManagerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.logInfo("test", "URL_ADD_OR_UPDATE_ACTIVITY retValue: " + result);
		if (DialogUtil.checkResponse(activity, result)) {
			// The parsed detail replaces the one held before, so fillViews shows the server's
			// saved values.
			activity.activity = JSON.parseObject(result, GetActivityDetailVO.class);
			activity.fillViews();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
