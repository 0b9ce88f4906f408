/*
 * Parses a tribe list response into TribeVO and, when its error code is 0, applies it to
 * MyTribeActivity according to the mode given at construction. Mode 0 clears and refills the
 * tribes list, mode 1 appends a further page, and any other value installs the returned list
 * behind a new TribeListAdapter2. Afterwards the handler may enable pull-to-load-more, and it
 * switches between the empty-state text and the list. On finish it stops the activity's refresh
 * indicator and dismisses the progress dialog.
 */
package com.solranex.youqu.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeListAdapter2;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;

import java.util.ArrayList;

import org.apache.http.Header;

class MyTribeHandler extends CachedResponseHandler {

    /**
     * Selects the branch in onSuccess: 0 clears and refills tribes, 1 appends, and any other value
     * replaces both the list and the adapter.
     */
    private int mode;
    final MyTribeActivity activity;

    public MyTribeHandler(MyTribeActivity activity, int m) {
        this.activity = activity;
        mode = m;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,String responseString) {
        // The error code is read straight from TribeVO instead of going through
        // DialogUtil.checkResponse; a non-zero code shows the server's error tip.
        TribeVO tribeVO = (TribeVO) JSON.parseObject(responseString, TribeVO.class);
        if (tribeVO.getErrorCode() == 0) {
            ArrayList<TribeInfo> tmpList = tribeVO.getTribeArray();

            switch (mode) {
                case 0:
                    activity.pageNo = 0;
                    // The list is changed in place rather than reassigned, so an adapter built on
                    // this list object, as in the default branch, shows the new contents on
                    // notifyDataSetChanged.
                    activity.tribes.clear();
                    if (tmpList != null) {
                        activity.tribes.addAll(tmpList);
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;

                case 1:
                    // pageNo advances only for a non-empty page; an empty or null page leaves it
                    // unchanged and shows the loadmore_null toast.
                    if (tmpList != null && tmpList.size() > 0) {
                        activity.pageNo++;
                        activity.tribes.addAll(tmpList);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        PromptUtils.showShortToast(activity.getBaseActivity(), R.string.loadmore_null);
                    }
                    break;

                default:
                    // tmpList can be null here, and the empty-state check below then shows
                    // nullText.
                    activity.tribes = tmpList;
                    activity.adapter = new TribeListAdapter2(activity, activity.tribes);
                    activity.listView.setAdapter(activity.adapter);
                    break;
            }
            // Ten or more items enables pull-to-load-more; with fewer, the current setting is left
            // as it is.
            if (activity.adapter.getCount() >= 10) {
                activity.listView.setPullLoadEnable(true);
            }

            // When tribes is null or empty, the list is hidden and nullText is shown in its place.
            if (activity.tribes == null || activity.tribes.size() == 0) {
                activity.nullText.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.nullText.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }

        }else {
            PromptUtils.showShortText((Context) activity, tribeVO.getErrorTip());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Object rawJsonData,Throwable error) {

    }

    @Override
    public void onFinish() {
        // Stops the refresh indicator first, then dismisses the progress dialog, then runs the
        // base finish.
        activity.stopRefreshing();
        DialogUtil.dismissProgress();
        super.onFinish();
    }


}
