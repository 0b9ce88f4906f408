/*
 * Shows the first page of tribe search results in TribeSearchResultActivity. An accepted reply
 * hands the parsed tribes to the adapter, resets pageNo to 0 and enables pull-to-load only when 10
 * or more tribes arrived; the threshold here is fixed rather than taken from pageSize. onFinish
 * closes the progress dialog and stops the list's refresh state after success or failure.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;

import org.apache.http.Header;

class TribeSearchFirstPageHandler extends CachedResponseHandler {
	final TribeSearchResultActivity activity;

	TribeSearchFirstPageHandler(TribeSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			TribeVO vo = com.alibaba.fastjson.JSON.parseObject(content, TribeVO.class);
			activity.adapter.setTribes(vo.getTribeArray());
			activity.pageNo = 0;
			if (activity.adapter.getCount() >= 10) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		activity.listView.stopRefresh();
		super.onFinish();
	}
}
