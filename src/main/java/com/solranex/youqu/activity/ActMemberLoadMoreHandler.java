/*
 * Appends the next page of activity members. A reply accepted by checkResponse is parsed. Only a
 * non-null, non-empty member array is added to the adapter and advances pageNo; an empty page
 * changes nothing and shows no message.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetActivityMemberListVO;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.apache.http.Header;

class ActMemberLoadMoreHandler extends CachedResponseHandler {

	final ActMemberActivity activity;

	ActMemberLoadMoreHandler(ActMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		if (DialogUtil.checkResponse(activity, result)) {
			GetActivityMemberListVO memberList = JSON.parseObject(result,
					GetActivityMemberListVO.class);
			ArrayList<ActivityMemberItem> memberItems = memberList.getActivityMemberArray();
			if (memberItems != null && memberItems.size() > 0) {
				activity.memberAdapter.addItems(memberList.getActivityMemberArray());
				// pageNo is incremented only after items were added, so it counts the pages
				// actually appended after the first.
				activity.pageNo++;
			}
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
