/*
 * Appends another page of search results. When the checked reply holds a non-null, non-empty
 * activity array, the items are added and pageNo advances; otherwise a no-more-data toast appears.
 * onFinish stops the list's load-more indicator but, unlike most handlers here, does not dismiss
 * the progress dialog.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.vo.GetActivityListVO;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.apache.http.Header;

class ActSearchResultLoadMoreHandler extends CachedResponseHandler {

	final ActSearchResultActivity activity;

	ActSearchResultLoadMoreHandler(ActSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(this.activity, result)) {
			GetActivityListVO activityList = JSON.parseObject(result,
					GetActivityListVO.class);
			ArrayList<ActivityItem> activityItems = activityList.getActivityArray();
			// A null array is treated like an empty page, so the toast is shown instead of calling
			// size() on null.
			if (activityItems != null && activityItems.size() > 0) {
				activity.adapter.addItems(activityList.getActivityArray());
				activity.pageNo++;
			} else {
				PromptUtils.showShortToast(this.activity, R.string.loadmore_null);
			}
		}
	}

	@Override
	public void onFinish() {
		activity.listView.stopLoadMore();
		super.onFinish();
	}
}
