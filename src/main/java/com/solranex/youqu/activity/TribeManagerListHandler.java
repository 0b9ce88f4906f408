/*
 * Loads the tribe list shown by TribeManagerActivity in one of three modes chosen at construction.
 * An accepted reply is parsed with fastjson and either refreshes the list, appends a page, or
 * installs a new TribeListAdapter built with the activity's edit and create-card lists.
 * Pull-to-load is then enabled only when the adapter holds at least pageSize items. onFinish
 * always calls refreshList and closes the progress dialog.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeListAdapter;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeManagerListHandler extends CachedResponseHandler {

	final TribeManagerActivity activity;
	/**
	 * 0 refreshes, 1 loads more, and any other value builds a new adapter.
	 */
	private int loadMode;

	public TribeManagerListHandler(TribeManagerActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("nimei", content);
		if (DialogUtil.checkResponse(activity.getBaseActivity(), content)) {
			TribeVO vo = com.alibaba.fastjson.JSON.parseObject(content, TribeVO.class);
			ArrayList<TribeInfo> items = vo.getTribeArray();

			switch (loadMode) {
			case 0: // pull to refresh
				activity.pageNo = 0;
				activity.tribeList.clear();
				activity.tribeList.addAll(items);
				activity.adapter.notifyDataSetChanged();
				PromptUtils.showShortToast(activity.getBaseActivity(), R.string.refresh_success);
				break;
			case 1: // load more
				// pageNo advances before the size check, so an empty page still moves it forward
				// and only adds a toast.
				activity.pageNo++;
				activity.tribeList.addAll(items);
				activity.adapter.notifyDataSetChanged();
				if (items.size() == 0) {
					PromptUtils.showShortToast(activity.getBaseActivity(), R.string.loadmore_null);
				}
				break;
			default:

				activity.tribeList = items;
				activity.adapter = new TribeListAdapter(activity.getBaseActivity(), activity.tribeList,
						activity.editTribeList, activity.createCardList);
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
	public void onFinish() {
		activity.refreshList();
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
