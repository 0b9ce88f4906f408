/*
 * Handles the server reply to one tribe-list request from TribeMainFragment and writes the parsed
 * tribes straight into that fragment's list, adapter, page counter and list view. The loadType
 * given at construction decides whether the reply replaces the list or is appended to it. onFinish
 * ends the fragment's loading indicators whatever the outcome.
 */
package com.solranex.youqu.fragment;

import com.solranex.youqu.R;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.CachedResponseHandler;
import com.solranex.youqu.vo.TribeVO;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.apache.http.Header;

class TribeListCallback extends CachedResponseHandler {
    
    private int loadType;
    final TribeMainFragment fragment;

    public TribeListCallback(TribeMainFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {

        // Only a reply that checkResponse accepts changes the list; a rejected reply has already
        // produced a prompt there.
        if (DialogUtil.checkResponse(fragment.getActivity(), response)) {

            TribeVO vo = JSON.parseObject(response, TribeVO.class);
            ArrayList<TribeInfo> tribeArray = vo.getTribeArray();

            // 0：刷新，1：加载更多，其他：首次加载
            switch (loadType) {
            case 0:
                // A refresh fetched page 0, so the counter is reset to match.
                fragment.page = 0;
                fragment.tribes.clear();
                fragment.tribes.addAll(tribeArray);
                fragment.adapter.notifyDataSetChanged();
                PromptUtils.showShortToast(fragment.getActivity(), R.string.refresh_success);
                break;

            case 1:
                if (tribeArray.size() > 0) {
                    // The counter moves only on a non-empty page, so after an empty reply the next
                    // load-more asks for the same page again.
                    fragment.page++;
                    fragment.tribes.addAll(tribeArray);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    PromptUtils.showShortToast(fragment.getActivity(), R.string.loadmore_null);
                }
                break;

            default:
                fragment.tribes.clear();
                fragment.tribes.addAll(tribeArray);
                fragment.adapter.notifyDataSetChanged();
                break;
            }

            // With pageSize 10, a list of 7 items turns pull-to-load off because no further page
            // is expected, while 10 or more turns it on.
            if (fragment.adapter.getCount() >= fragment.pageSize) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Object responseBody, 
    		Throwable error) {
    	
    }

    @Override
    public void onFinish() {
        // Runs after success or failure, so the pull indicators and the progress dialog are
        // cleared either way.
        fragment.stopLoading();
        DialogUtil.dismissProgress();
        super.onFinish();
    }
}
