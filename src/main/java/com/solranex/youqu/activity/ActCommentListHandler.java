/*
 * Reloads the first page of an activity's comments. An accepted reply replaces the adapter's data
 * with the parsed list, records how many items the page held and resets pageNo to 0. onFinish then
 * stops the list's refresh indicator and closes the progress dialog.
 */
package com.solranex.youqu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityCommentListVO;

import org.apache.http.Header;

/**  
* @Description: 评论列表数据
*/

class ActCommentListHandler extends CachedResponseHandler {
	final ActCommentActivity activity;
	
	ActCommentListHandler(ActCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_GET_ACTIVITY_COMMENT_LIST: " + content);
		Log.i("devuser", "活动-->>" + content);
		if (DialogUtil.checkResponse(activity, content)) {
			
			GetActivityCommentListVO vo = JSON.parseObject(content, GetActivityCommentListVO.class);
			// A null object or a missing array counts as an empty page, so pageItemCount becomes 0
			// instead of failing on size().
			if (vo != null && vo.getActivityCommentArray() != null) {
				activity.pageItemCount = vo.getActivityCommentArray().size();
			} else {
				activity.pageItemCount = 0;
			}
			activity.adapter.setCommentVO(vo);
			activity.pageNo = 0;
			
		}
	}

	@Override
	public void onFinish() {
		activity.listView.stopRefresh();
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
