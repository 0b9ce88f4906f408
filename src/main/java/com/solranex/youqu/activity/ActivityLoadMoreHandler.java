/*
 * Appends the next page of activities to CalendarDetailActivity's list after a load-more request.
 * A reply accepted by DialogUtil.checkResponse is parsed into GetActivityListVO and its items are
 * added to the adapter. An empty or missing page shows a toast and leaves pageNo alone. onFinish
 * stops the list's load-more indicator.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetActivityListVO;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Description:<br>
 * 获得更多活动列表
 */
class ActivityLoadMoreHandler extends CachedResponseHandler {
    final CalendarDetailActivity activity;

    ActivityLoadMoreHandler(CalendarDetailActivity calendardetailactivity) {
        super();
        activity = calendardetailactivity;
    }

    @Override
    public void onFinish() {
        activity.listView.stopLoadMore();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (DialogUtil.checkResponse(activity, content)) {
            ArrayList<ActivityItem> arraylist = JSON.parseObject(content, GetActivityListVO.class).getActivityArray();
            if (arraylist != null && arraylist.size() > 0) {
                activity.adapter.addItems(arraylist);
                // pageNo is shared with ActivityMemberListHandler, which sets it to 0 on a full
                // reload; the first non-empty load-more after that makes it 1, the next makes it
                // 2.
                activity.pageNo = 1 + activity.pageNo;
            } else {
                PromptUtils.showShortToast(activity, R.string.loadmore_null);
            }
        }
    }
}
