/*
 * Handles the reply to a load-more request for MyActActivity's list. An accepted response is
 * parsed into GetMyActivityVO, its items are appended to the activity's adapter and the page
 * counter is advanced, and the progress dialog is dismissed on finish. MyActRefreshHandler resets
 * the same pageNo to 0, so pageNo counts the pages appended since the last refresh.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.GetMyActivityVO;

import java.util.ArrayList;

import org.apache.http.Header;

class MyActLoadMoreHandler extends CachedResponseHandler {

    final MyActActivity activity;

    MyActLoadMoreHandler(MyActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (DialogUtil.checkResponse(activity, responseString)) {
            GetMyActivityVO vo = JSON.parseObject(responseString, GetMyActivityVO.class);
            ArrayList<ActivityItem> arrayList = vo.getActivityArray();
            // pageNo only advances when items were really appended; after a refresh (0) and one
            // non-empty page it is 1, and a later empty or null reply keeps it at 1.
            if ((arrayList != null) && (arrayList.size() > 0)) {
                activity.adapter.addItems(vo.getActivityArray());
                activity.pageNo++;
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
