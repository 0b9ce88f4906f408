/*
 * Fills the activity manager list from a page sent by the server, with loadType deciding how the
 * page is merged. Value 0 resets pageIndex and replaces the list. Value 1 appends the items and
 * advances pageIndex only when items came back. Any other value replaces the list without touching
 * pageIndex. Pull-to-load-more is then enabled when the adapter holds ten or more rows, and
 * onFinish stops the refresh indicator and dismisses the progress dialog.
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

class ActManagerListHandler extends CachedResponseHandler {

	final ActManagerActivity activity;

	private int loadType;

	public ActManagerListHandler(ActManagerActivity activity, int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			GetActivityListVO activityListVO = JSON.parseObject(result,
					GetActivityListVO.class);
			ArrayList<ActivityItem> activityItems = activityListVO.getActivityArray();
			// 0: refresh, 1: load more, otherwise: first load
			switch (loadType) {
			case 0:
				activity.pageIndex = 0;
				activity.activityItems.clear();
				activity.activityItems.addAll(activityItems);
				activity.adapter.notifyDataSetChanged();
				PromptUtils.showShortToast(activity, R.string.refresh_success);
				break;
			case 1:
				// An empty load-more page leaves pageIndex and the list unchanged and only shows a
				// toast.
				if (activityItems.size() > 0) {
					activity.pageIndex++;
					activity.activityItems.addAll(activityItems);
					activity.adapter.notifyDataSetChanged();
				} else {
					PromptUtils.showShortToast(activity, R.string.loadmore_null);
				}
				break;
			default:
				activity.activityItems.clear();
				activity.activityItems.addAll(activityItems);
				activity.adapter.notifyDataSetChanged();
				break;
			}
			// For example, a first page of 8 rows gives a count of 8, which is below 10, so
			// load-more is disabled; 10 or more rows enable it.
			if (activity.adapter.getCount() >= 10) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFinish() {
		activity.stopListRefreshing();
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
