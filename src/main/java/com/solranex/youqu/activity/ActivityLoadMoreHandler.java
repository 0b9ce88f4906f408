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
    public void onFailure(int i, Header[] aheader, Object obj, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s) {
        if (DialogUtil.checkResponse(activity, s)) {
            ArrayList<ActivityItem> arraylist = JSON.parseObject(s, GetActivityListVO.class).getActivityArray();
            if (arraylist != null && arraylist.size() > 0) {
                activity.adapter.addItems(arraylist);
                activity.pageNo = 1 + activity.pageNo;
            } else {
                PromptUtils.showShortToast(activity, R.string.loadmore_null);
            }
        }
    }
}
