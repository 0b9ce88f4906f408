/*
 * Loads pages of tribe themes into the activity's shared themes list. The parsed reply is kept on
 * the activity. With error code 0, its items are placed according to loadMode, the server time
 * goes to the adapter, and pull-to-load is enabled only for a full page. onFinish calls
 * stopListLoading and closes the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.adapter.TribeThemeAdapter;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeThemeListVO;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * @Description: 部落圈列表
 */

class TribeThemeListHandler extends CachedResponseHandler {
	final TribeThemeActivity activity;
	private int loadMode;

	public TribeThemeListHandler(TribeThemeActivity activity, int loadMode) {
		super();
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		activity.themeListVO = JSON.parseObject(content, TribeThemeListVO.class);
		if (activity.themeListVO.getErrorCode() == 0) {
			ArrayList<TribeThemeItem> tempItemList = activity.themeListVO.getTribeThemeArray();
			activity.adapter.setSystemTime(activity.themeListVO.getSystemTime());
			// While themes is null, the reply falls to the default branch whatever loadMode is,
			// which builds the list and the adapter. After that, mode 0 replaces the items and
			// resets pageNo, and mode 1 appends them and increments pageNo.
			switch (activity.themes == null ? -1 : loadMode) {
			case 0:
				activity.pageNo = 0;
				activity.themes.clear();
				activity.themes.addAll(tempItemList);
				activity.adapter.notifyDataSetChanged();
				break;
			case 1:
				activity.pageNo++;
				activity.themes.addAll(tempItemList);
				activity.adapter.notifyDataSetChanged();
				break;
			default:
				activity.themes = tempItemList;
				activity.adapter = new TribeThemeAdapter(activity, activity.fromManage, activity.themes);
				// The system time is set again because the adapter that received it above has just
				// been replaced.
				activity.adapter.setSystemTime(activity.themeListVO.getSystemTime());
				activity.listView.setAdapter(activity.adapter);
				break;
			}
			
			// For example, with a pageSize of 10, a page of 10 items enables load-more, while 7
			// items or a null list disable it.
			if (tempItemList != null && tempItemList.size() >= activity.pageSize) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
			
		} else {
			PromptUtils.showShortText(activity, activity.themeListVO.getErrorTip());
		}
	}

	@Override
	public void onFinish() {
		activity.stopListLoading();
		DialogUtil.dismissProgress();
		super.onFinish();
	}

}
