/*
 * Loads the first page of a tribe's activities into TribeManagerActActivity. An accepted reply
 * replaces the activities list, installs a new ActivityListAdapter2 and enables pull-to-load only
 * when at least pageSize items arrived. onFinish then closes the progress dialog and stops the
 * list's refresh state whatever the outcome.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.adapter.ActivityListAdapter2;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityListVO;

import org.apache.http.Header;

class TribeManagerActListHandler extends CachedResponseHandler {

	final TribeManagerActActivity activity;

	TribeManagerActListHandler(TribeManagerActActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			GetActivityListVO vo = com.alibaba.fastjson.JSON.parseObject(content, GetActivityListVO.class);
			activity.activities = vo.getActivityArray();
			activity.adapter = new ActivityListAdapter2(activity, activity.activities);
			activity.listView.setAdapter(activity.adapter);
			// pageNo returns to 0, so later load-more requests count from this first page.
			activity.pageNo = 0;
			if (activity.adapter.getCount() >= activity.pageSize) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		activity.listView.stopRefresh();
		super.onFinish();
	}
}
