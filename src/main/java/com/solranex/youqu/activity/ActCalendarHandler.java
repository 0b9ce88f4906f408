/*
 * Loads calendar data for the calendar screen. An accepted reply is parsed into an ActCalendarVO
 * and stored on the activity. It is then turned into grid items for the activity's currentMonth
 * and handed to the adapter, after which the activity shows the activity counts from the same
 * data.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.ActCalendarVO;

import org.apache.http.Header;

/**  
* @Description: 日历数据
*/

class ActCalendarHandler extends CachedResponseHandler {
	final ActCalendarActivity activity;

	ActCalendarHandler(ActCalendarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Object errorResponse, Throwable e) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		DialogUtil.logInfo("test", "URL_GET_ACTIVITY_CALENDAR_LIST: " + content);
		if (DialogUtil.checkResponse(activity, content)) {
			activity.calendarVo = JSON.parseObject(content,ActCalendarVO.class);
			// currentMonth is read when the reply arrives, not when the request was sent.
			activity.calendarAdapter.setItems(activity.buildCalendarItems(activity.currentMonth, activity.calendarVo));
			activity.showActivityCounts(activity.calendarVo);
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgress();
		super.onFinish();
	}
}
