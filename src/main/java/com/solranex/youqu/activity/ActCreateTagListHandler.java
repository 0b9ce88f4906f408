/*
 * Fetches the activity tag list for the first create step and shows the tag picker. The accepted
 * reply's tag array is given to the label adapter before the label dialog is shown, so the dialog
 * opens with the fresh tags. onFinish closes the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityTagListVO;

import org.apache.http.Header;

/**  
* @Description: 创建活动标签列表
*/

class ActCreateTagListHandler extends CachedResponseHandler {
	final ActCreateStep1Activity activity;

	ActCreateTagListHandler(ActCreateStep1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (DialogUtil.checkResponse(activity, content)) {
			GetActivityTagListVO vo = JSON.parseObject(content, GetActivityTagListVO.class);
			activity.labelAdapter.setTags(vo.getActivityTagArray());
			activity.labelDialog.show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {

	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
