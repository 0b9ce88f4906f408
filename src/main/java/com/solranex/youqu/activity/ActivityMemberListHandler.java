/*
 * Loads the member list of one activity into CalendarDetailActivity and replaces whatever the
 * adapter held. After the reply passes DialogUtil.checkResponse, pageNo is reset to 0 so later
 * ActivityLoadMoreHandler pages count from the start. Pull-to-load-more is turned on or off to
 * match the size of the page. onFinish dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityListVO;

import org.apache.http.Header;

/**
 * Description:<br>
 * 获取某个活动的用户列表
 */
class ActivityMemberListHandler extends CachedResponseHandler {
    final CalendarDetailActivity activity;

    ActivityMemberListHandler(CalendarDetailActivity calendardetailactivity) {
        super();
        activity = calendardetailactivity;
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Log.i("zhangsan", "-->>" + content);
        DialogUtil.logInfo("test", "URL_GET_ACTIVITY_MEMBER_LIST: " + content);
        if (DialogUtil.checkResponse(activity, content)) {
            activity.pageNo = 0;
            GetActivityListVO getactivitylistvo = JSON.parseObject(content, GetActivityListVO.class);
            activity.adapter.setItems(getactivitylistvo.getActivityArray());
            // A page of ten or more items enables load-more and a shorter page disables it: 10
            // items turns it on, 9 turns it off.
            if (activity.adapter.getCount() >= 10)
                activity.listView.setPullLoadEnable(true);
            else
                activity.listView.setPullLoadEnable(false);
        }
    }
}
