/*
 * Appends the next page of activities to TribeManagerActActivity's list. An accepted reply adds
 * the parsed items to the existing list, redraws the adapter and advances pageNo. onFinish always
 * closes the progress dialog and stops the list's load-more state.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityListVO;

import org.apache.http.Header;

class TribeManagerActLoadMoreHandler extends CachedResponseHandler {

	final TribeManagerActActivity activity;

	TribeManagerActLoadMoreHandler(TribeManagerActActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			GetActivityListVO vo = com.alibaba.fastjson.JSON.parseObject(content, GetActivityListVO.class);
			activity.activities.addAll(vo.getActivityArray());
			activity.adapter.notifyDataSetChanged();
			// pageNo advances even when the page holds no items.
			activity.pageNo++;
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		activity.listView.stopLoadMore();
		super.onFinish();
	}

}
