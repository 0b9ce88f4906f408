/*
 * Loads a tribe's members into TribeMemberActivity in one of three modes chosen at construction.
 * When the fastjson-parsed reply has error code 0, it sets the member count text, then refreshes
 * the list, appends a page, or installs a new TribeMemberAdapter2; a nonzero code is silently
 * ignored. Pull-to-load then depends on pageSize, and onFinish stops the list's loading state and
 * closes the progress dialog after success or failure.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeMemberAdapter2;
import com.solranex.youqu.model.TribeMemberItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeMemberListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeMemberListHandler extends CachedResponseHandler {

	final TribeMemberActivity activity;
	/**
	 * 0 refreshes, 1 loads more, and any other value builds a new adapter.
	 */
	private int loadMode;

	public TribeMemberListHandler(TribeMemberActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		TribeMemberListVO vo = com.alibaba.fastjson.JSON.parseObject(content, TribeMemberListVO.class);
		if (vo.getErrorCode() == 0) {
			activity.memberCountView.setText(activity.getString(R.string.act_member_count, vo.getMemberNumber()));
			ArrayList<TribeMemberItem> items = vo.getMemberArray();

			switch (loadMode) {
			case 0: // pull to refresh
				activity.pageNo = 0;
				activity.members.clear();
				activity.members.addAll(items);
				activity.adapter.notifyDataSetChanged();
				break;
			case 1: // load more
				activity.pageNo++;
				activity.members.addAll(items);
				activity.adapter.notifyDataSetChanged();
				break;
			default:

				activity.members = items;
				activity.adapter = new TribeMemberAdapter2(activity, activity.members);
				activity.memberList.setAdapter(activity.adapter);
				break;
			}
			if (activity.adapter.getCount() >= activity.pageSize) {
				activity.memberList.setPullLoadEnable(true);
			} else {
				activity.memberList.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}

	@Override
	public void onStart() {
		// onStart adds nothing to the base behaviour, so no progress dialog opens here.
		super.onStart();
	}

	@Override
	public void onFinish() {
		activity.stopListLoading();
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
