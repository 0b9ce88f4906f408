/*
 * Completes the deletion of comments chosen on the comment-management screen. When checkResponse
 * accepts the reply, the selected items are removed from the activity's comment list and the
 * adapter is notified so the list redraws. Otherwise both lists are left unchanged.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**  
* @Description: 删除评论
*/

class ActCommentDeleteHandler extends CachedResponseHandler {
	final ActCommentManageActivity activity;

	ActCommentDeleteHandler(ActCommentManageActivity activity) {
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
			PromptUtils.showShortToast(activity, R.string.comment_del_success);
			activity.commentItems.removeAll(activity.selectedItems);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
