/*
 * Checks on the first create step whether the user has tribes. The reply is parsed directly as a
 * TribeVO without checkResponse. Error code 0 with at least one tribe shows the tribe layout.
 * Error code 0 with no tribes hides the layout and sets activityType from the stored account type.
 * Any other code shows the server's error tip.
 */
package com.solranex.youqu.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;

import org.apache.http.Header;

/**  
* @Description: 部落列表
*/

class  ActCreateTribeHandler extends CachedResponseHandler {
	final ActCreateStep1Activity activity;
	private int mode;
	
	public ActCreateTribeHandler(ActCreateStep1Activity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		TribeVO vo = JSON.parseObject(content, TribeVO.class);
		if (vo.getErrorCode() == 0) {
			if (vo.getTribeArray().size() > 0) {
				activity.tribeLayout.setVisibility(View.VISIBLE);
			} else {
				// Account types 1 to 4 are copied to activityType unchanged; any other value
				// leaves activityType as it was.
				switch (AppPreferences.getAccountType(activity)) {
				case 1:
					activity.activityType = 1;
					break;
				case 2:
					activity.activityType = 2;
					break;
				case 3:
					activity.activityType = 3;
					break;
				case 4:
					activity.activityType = 4;
					break;
				}
				activity.tribeLayout.setVisibility(View.GONE);
			}
		} else {
			PromptUtils.showShortText(activity, vo.getErrorTip());
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
