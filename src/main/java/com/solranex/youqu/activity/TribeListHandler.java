/*
 * Fills ChooseTribeActivity's tribe list from a server reply, using a loadType fixed when the
 * handler is created. 0 replaces the contents and resets pageNo, 1 appends a further page and
 * advances pageNo, and any other value swaps in the received list with a new TribeListAdapter2.
 * The reply's errorCode is read directly, and non-zero codes show the server's error tip. onFinish
 * stops loading and dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.adapter.TribeListAdapter2;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeListHandler extends CachedResponseHandler {
    final ChooseTribeActivity activity;
    /**
     * Chooses in onSuccess how the received page merges with activity.tribes.
     */
    private int loadType;

    public TribeListHandler(ChooseTribeActivity choosetribeactivity, int i) {
        super();
        activity = choosetribeactivity;
        loadType = i;
    }

    @Override
    public void onFinish() {
        activity.stopLoading();
        DialogUtil.dismissProgress();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        TribeVO tribevo = JSON.parseObject(content, TribeVO.class);
        int j = tribevo.getErrorCode();
        if (j == 0) {
            ArrayList<TribeInfo> arraylist = tribevo.getTribeArray();
            switch (loadType) {
                case 0:
                    // After a refresh pageNo is 0, so the following type-1 load makes it 1.
                    activity.pageNo = 0;
                    // Refilling the same list object keeps the existing adapter bound to it, so
                    // notifyDataSetChanged is enough. The default case replaces the list object
                    // and therefore builds a new adapter.
                    activity.tribes.clear();
                    activity.tribes.addAll(arraylist);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    activity.pageNo = 1 + activity.pageNo;
                    activity.tribes.addAll(arraylist);
                    activity.adapter.notifyDataSetChanged();
                    break;
                default:
                    activity.tribes = arraylist;
                    activity.adapter = new TribeListAdapter2(activity, activity.tribes);
                    activity.listView.setAdapter(activity.adapter);
                    break;
            }
        } else {
            PromptUtils.showShortText(activity, tribevo.getErrorTip());
        }
    }
}
