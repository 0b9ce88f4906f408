/*
 * Replaces the search results with the first page from the server. A checked reply's activity
 * array becomes the adapter's items and pageNo goes back to 0. Load-more is enabled only when ten
 * or more rows are shown.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetActivityListVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActSearchResultRefreshHandler extends CachedResponseHandler {

	final ActSearchResultActivity activity;

	ActSearchResultRefreshHandler(ActSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			GetActivityListVO activityListVO = JSON.parseObject(result,
					GetActivityListVO.class);
			activity.adapter.setItems(activityListVO.getActivityArray());
			// Resetting pageNo lets ActSearchResultLoadMoreHandler count appended pages from this
			// fresh start.
			activity.pageNo = 0;
			if (activity.adapter.getCount() >= 10) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
