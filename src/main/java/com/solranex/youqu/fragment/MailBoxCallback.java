package com.solranex.youqu.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetMailBoxVO;

import org.apache.http.Header;

class MailBoxCallback extends CachedResponseHandler {
	final MailBoxFragment owner;

	MailBoxCallback(MailBoxFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content2) {
		if (DialogUtil.checkResponse(owner.getActivity(), content2)) {
			GetMailBoxVO getMailVO = JSON.parseObject(content2, GetMailBoxVO.class);
			owner.friendUnread = getMailVO.getFriendMessageUnreadNumber();
			owner.activityUnread = getMailVO.getActivityMessageUnreadNumber();
			owner.tribeUnread = getMailVO.getTribeMessageUnreadNumber();
			owner.systemUnread = getMailVO.getSystemMessageUnreadNumber();
			owner.updateCorners();
			if (owner.getActivity() != null) {
				View unreadView = owner.getActivity().findViewById(R.id.tv_msg_num);
				int primaryUnread = getMailVO.getFriendMessageUnreadNumber()
						+ getMailVO.getActivityMessageUnreadNumber()
						+ getMailVO.getTribeMessageUnreadNumber();
				int totalUnread = primaryUnread
						+ getMailVO.getSystemMessageUnreadNumber();
				if (totalUnread > 0) {
					unreadView.setVisibility(View.VISIBLE);
				} else {
					unreadView.setVisibility(View.GONE);
				}

			}

		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
