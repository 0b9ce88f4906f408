/*
 * Loads the members shown by TribeManagerAddVerifyActivity in one of three modes chosen at
 * construction. onStart shows a progress dialog. An accepted reply updates the member count text,
 * then refreshes the list, appends a page, or installs a new TribeMemberAdapter given the
 * activity's tribeId. Pull-to-load is enabled only when the adapter holds at least pageSize
 * members, and onFinish closes the dialog and calls refreshList after success or failure.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeMemberAdapter;
import com.solranex.youqu.model.TribeMemberItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeMemberListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeManagerVerifyMemberHandler extends CachedResponseHandler {
	final TribeManagerAddVerifyActivity activity;
	/**
	 * 0 refreshes, 1 loads more, and any other value builds a new adapter.
	 */
	private int loadMode;

	public TribeManagerVerifyMemberHandler(TribeManagerAddVerifyActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("nimei", content);
		if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
			TribeMemberListVO vo = com.alibaba.fastjson.JSON.parseObject(content, TribeMemberListVO.class);

			// The count text is set from memberNumber in every mode, before the list changes.
			activity.countText.setText(activity.getString(R.string.tribe_member_shetuan_count, vo.getMemberNumber()));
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
				activity.adapter = new TribeMemberAdapter(activity.getBaseActivity(), activity.members);
				activity.adapter.setDynamicId(activity.tribeId);
				activity.listView.setAdapter(activity.adapter);
				break;
			}
			if (activity.adapter.getCount() >= activity.pageSize) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}

	@Override
	public void onStart() {
		DialogUtil.showProgress(activity.getBaseActivity());
		super.onStart();
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		activity.refreshList();
		super.onFinish();
	}
}
