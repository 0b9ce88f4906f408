/*
 * Loads a page of tribe themes into TribeMainActivity's list in one of three modes given at
 * construction. onSuccess parses the reply with fastjson. On error code 0 it refreshes the list,
 * appends to it or rebuilds the adapter, then enables pull-to-load only when the list holds at
 * least pageSize items. onFinish runs after success or failure, calling refreshThemes and closing
 * the progress dialog.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeThemeAdapter;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeThemeListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeMainThemeListHandler extends CachedResponseHandler {

	final TribeMainActivity activity;
	/**
	 * 0 refreshes, 1 loads more, and any other value builds a fresh adapter.
	 */
	private int loadMode;

	public TribeMainThemeListHandler(TribeMainActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		TribeThemeListVO vo = com.alibaba.fastjson.JSON.parseObject(content, TribeThemeListVO.class);
		if (vo.getErrorCode() == 0) {

			ArrayList<TribeThemeItem> items = vo.getTribeThemeArray();
			switch (loadMode) {
			case 0: // pull to refresh
				activity.pageIndex = 0;
				activity.themeItems.clear();
				if (items != null) {
					activity.themeItems.addAll(items);
				}
				activity.adapter.notifyDataSetChanged();
				PromptUtils.showShortToast(activity.getBaseActivity(), R.string.refresh_success);
				break;
			case 1: // load more
				// pageIndex advances only when a nonempty page arrives, so after an empty page the
				// next request keeps the same index.
				if (items != null && items.size() > 0) {
					activity.pageIndex++;
					activity.themeItems.addAll(items);
					activity.adapter.notifyDataSetChanged();
				} else {
					PromptUtils.showShortToast(activity.getBaseActivity(), R.string.loadmore_null);
				}
				break;
			default:
				activity.themeItems = items;
				activity.adapter = new TribeThemeAdapter(activity, false, activity.themeItems);
				activity.adapter.setTribeInfo(activity.tribeDetail);
				activity.adapter.setSystemTime(vo.getSystemTime());
				activity.themeList.setAdapter(activity.adapter);
				break;
			}
			// With pageSize 10, for example, a first load of 7 themes disables loading more, while
			// 10 themes enable it.
			if (activity.adapter.getCount() >= activity.pageSize) {
				activity.themeList.setPullLoadEnable(true);
			} else {
				activity.themeList.setPullLoadEnable(false);
			}
		} else {
			PromptUtils.showShortText(activity, vo.getErrorTip());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}

	@Override
	public void onFinish() {
		activity.refreshThemes();
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
