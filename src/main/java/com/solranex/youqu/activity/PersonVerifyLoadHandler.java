/*
 * Handles the first-page load of an activity's member list for PersonVerifyAcivity. An accepted
 * response resets pageNo to 0, replaces the adapter's members and tags the adapter with the
 * activity id. It then shows the enrolled count and enables pull-to-load-more when ten or more
 * members came back.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityMemberListVO;

import org.apache.http.Header;

class PersonVerifyLoadHandler extends CachedResponseHandler {

	final PersonVerifyAcivity activity;

	PersonVerifyLoadHandler(PersonVerifyAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
        DialogUtil.logInfo("test", "URL_GET_ACTIVITY_MEMBER_LIST retValue: " + responseString);
        if (DialogUtil.checkResponse(activity,responseString)) {
			activity.pageNo = 0;
			GetActivityMemberListVO vo = JSON.parseObject(responseString, GetActivityMemberListVO.class);
			activity.memberAdapter.setMembers(vo.getActivityMemberArray());
			activity.memberAdapter.setDynamicId(activity.activityId);
			activity.countView.setText(activity.getString(R.string.act_detail_enroll_count, vo.getNumber()));
			// For example, 12 members enables loading more and 4 disables it;
			// PersonVerifyMoreHandler then appends further pages and advances pageNo.
			if (activity.memberAdapter.getCount() >= 10) {
				activity.memberList.setPullLoadEnable(true);
			} else {
				activity.memberList.setPullLoadEnable(false);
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
