/*
 * Handles the reply to a refresh of MyActActivity's list. An accepted response replaces the
 * adapter's items, resets pageNo to 0, and turns pull-to-load-more on or off from the number of
 * items received; the progress dialog is dismissed on finish.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetMyActivityVO;

import org.apache.http.Header;

class MyActRefreshHandler extends CachedResponseHandler {
    final MyActActivity activity;

    MyActRefreshHandler(MyActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity, responseString)) {
            GetMyActivityVO vo = JSON.parseObject(responseString, GetMyActivityVO.class);
            activity.adapter.setItems(vo.getActivityArray());
            // Resetting to 0 lets MyActLoadMoreHandler count its appended pages again, starting
            // from this fresh first page.
            activity.pageNo = 0;
            // Ten or more items enables loading more, so 10 items enables it and 7 disables it;
            // the other list handlers here use the same threshold of 10.
            if (activity.adapter.getCount() >= 10) {
                    activity.listView.setPullLoadEnable(true);
                } else {
                    activity.listView.setPullLoadEnable(false);
                }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData, Throwable error) {

    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
