/*
 * Appends the next page of tribe search results in TribeSearchResultActivity. onFinish closes the
 * progress dialog and stops the list's load-more state whatever the outcome.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeSearchMoreHandler extends CachedResponseHandler {
	final TribeSearchResultActivity activity;

	TribeSearchMoreHandler(TribeSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object error, Throwable ex) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			TribeVO vo = com.alibaba.fastjson.JSON.parseObject(content, TribeVO.class);
			ArrayList<TribeInfo> items = vo.getTribeArray();
			// A null or empty page changes nothing, so pageNo advances only when tribes were
			// appended; two empty replies in a row, for example, leave pageNo unchanged.
			if (items != null && items.size() > 0) {
				activity.adapter.appendTribes(items);
				activity.pageNo++;
			}
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		activity.listView.stopLoadMore();
		super.onFinish();
	}
}
