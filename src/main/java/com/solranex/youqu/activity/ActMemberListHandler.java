/*
 * Loads the first page of an activity's members. On a reply accepted by checkResponse, it resets
 * pageNo to 0, replaces the adapter's items and shows the member count from the reply. Load-more
 * is enabled when ten or more rows are shown.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.vo.GetActivityMemberListVO;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

class ActMemberListHandler extends CachedResponseHandler {

	final ActMemberActivity activity;

	ActMemberListHandler(ActMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {
		DialogUtil.logInfo("test", "URL_GET_ACTIVITY_MEMBER_LIST: " + result);
		DialogUtil.dismissProgress();
		if (DialogUtil.checkResponse(activity, result)) {
			activity.pageNo = 0;
			GetActivityMemberListVO memberList = JSON.parseObject(result,
					GetActivityMemberListVO.class);
			activity.memberAdapter.setItems(memberList.getActivityMemberArray());
			// The count shown is the reply's number field, separate from how many rows the adapter
			// holds.
			activity.tvCountMember.setText(activity.getString(R.string.act_member_count,
					memberList.getNumber()));
			// With fewer than 10 rows, no further page is offered.
			if (activity.memberAdapter.getCount() >= 10) {
				activity.lvMember.setPullLoadEnable(true);
			} else {
				activity.lvMember.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
