/*
 * Completes the deletion of themes chosen on the tribe theme management screen. The reply is read
 * as a BaseResponse. Error code 0 shows a success toast, removes the selected items from the theme
 * list and refreshes the adapter. Any other code shows the server's error tip and keeps the list.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

/**  
* @Description: 部落圈删除
*/

class TribeThemeDeleteHandler extends CachedResponseHandler {
	final TribeThemeManageActivity activity;

	TribeThemeDeleteHandler(TribeThemeManageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		BaseResponse baseResponse = JSON.parseObject(content, BaseResponse.class);
		if (baseResponse.getErrorCode() == 0) {
			PromptUtils.showShortToast(activity, R.string.theme_del_success);
			activity.themeItems.removeAll(activity.selectedItems);
			activity.adapter.notifyDataSetChanged();
		} else {
			PromptUtils.showShortText(activity, baseResponse.getErrorTip());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}
}
