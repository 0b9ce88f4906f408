/*
 * Appends the next page of comments to the activity's list. An accepted reply with a non-empty
 * array is appended through the adapter, and its size is stored in pageItemCount. A null or empty
 * array shows the loadmore_null toast and leaves both the list and the count unchanged. onFinish
 * stops the load-more indicator.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityCommentListVO;

import org.apache.http.Header;

/**  
* @Description: 活动评价数据
*/

class ActCommentLoadMoreHandler extends CachedResponseHandler {
	final ActCommentActivity activity;

	ActCommentLoadMoreHandler(ActCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_GET_ACTIVITY_COMMENT_LIST: " + content);
		if (DialogUtil.checkResponse(activity, content)) {
			
			GetActivityCommentListVO vo = JSON.parseObject(content, GetActivityCommentListVO.class);
			if (vo.getActivityCommentArray() == null || vo.getActivityCommentArray().size() <= 0) {
				PromptUtils.showShortToast(activity, R.string.loadmore_null);
			} else {
				activity.adapter.appendCommentVO(vo);
				// pageItemCount holds the size of the latest page, not a running total: after
				// pages of 10 and 4 items it is 4.
				activity.pageItemCount = vo.getActivityCommentArray().size();
			}
			
		}
	}

	@Override
	public void onFinish() {
		activity.listView.stopLoadMore();
		super.onFinish();
	}
}
