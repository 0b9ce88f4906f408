/*
 * Handles a load-more reply for PersonVerifyAcivity's member list. An accepted, non-empty page is
 * appended to memberAdapter and pageNo is advanced. The progress dialog is dismissed on finish.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityMemberListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class PersonVerifyMoreHandler extends CachedResponseHandler {

	final PersonVerifyAcivity activity;

	PersonVerifyMoreHandler(PersonVerifyAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (DialogUtil.checkResponse(activity, responseString)) {
			GetActivityMemberListVO vo = JSON.parseObject(responseString, GetActivityMemberListVO.class);
			ArrayList<ActivityMemberItem> arrayList = vo.getActivityMemberArray();
			// An empty or null page appends nothing and keeps pageNo; after a reset to 0 and two
			// non-empty pages it is 2, and an empty third reply leaves it at 2.
			if (arrayList != null && arrayList.size() > 0) {
				activity.memberAdapter.appendMembers(vo.getActivityMemberArray());
				activity.pageNo++;
			}
		}
	}

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {

    }

    @Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
