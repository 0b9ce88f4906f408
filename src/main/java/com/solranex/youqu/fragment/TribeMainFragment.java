/*
 * Shows a paged list of tribes that can be pulled to refresh or to load more, and opens a tribe's
 * page when a row is tapped. Each request goes through loadTribes, which posts the page number and
 * user details. A TribeListCallback built with a load type (3 for first load, 0 for refresh, 1 for
 * load more) then fills the package-visible tribes list, adapter, page counter and list view. The
 * page field is advanced only by that callback, so a load-more asks for page + 1 and the counter
 * catches up only if that page returned items.
 */
package com.solranex.youqu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.loopj.android.http.RequestHandle;
import com.f.a.b_2;
import com.solranex.youqu.R;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.adapter.TribeListAdapter2;
import com.solranex.youqu.base.BaseFragment;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/**
 * 部落首页：部落推荐列表
 */
public class TribeMainFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListViewListener {

    /**
     * These package-visible fields are read and written by TribeListCallback.
     */
    XListView listView;
    ArrayList<TribeInfo> tribes;
    int page = 0;
    int pageSize = 10;
    TribeListAdapter2 adapter;
    private RequestHandle requestHandle;

    @Override
    protected void initViews() {
        listView = (XListView) rootView.findViewById(R.id.lv_tribes);
        // Loading more stays off until a reply fills at least a full page.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
    }

    @Override
    protected void initListeners() {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        tribes = new ArrayList<TribeInfo>();
        adapter = new TribeListAdapter2(getActivity(), tribes);
        listView.setAdapter(adapter);
        // The callback's onFinish dismisses this dialog.
        DialogUtil.showProgress(getActivity());
        // 3：首次加载
        loadTribes(0, 3);
    }

    final void stopLoading() {
        // Lets the callback call this quietly when listView has not been set.
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tribe_main, null);

        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;

    }

    @Override
    public void onRefresh() {
       if (NetworkUtil.isNetworkAvailable(getActivity())) {
        loadTribes(0, 0);
            } else {
        PromptUtils.showNoNetwork(getActivity());
    }
            }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a("TribeMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b("TribeMainFragment");
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                // With an empty list there is nothing to page past, so the load-more footer is
                // simply stopped.
                if(tribes!=null && tribes.size()>0){
                    loadTribes(page + 1, 1);
                }else{
                    listView.stopLoadMore();
                }
                } else {
            PromptUtils.showNoNetwork(getActivity());
            // No request is made here, so no callback will stop the footer; it must be stopped
            // directly.
            listView.stopLoadMore();
                }
            }

    @Override
    public void onDestroy() {
        DialogUtil.dismissProgress();
        // Only the most recent request's handle is kept, so only that request is cancelled here.
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 点击部落条目
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),TribeMainActivity.class);
        if(tribes != null){
        // The list position is one more than the matching index in tribes, so row 1 maps to
        // tribes.get(0).
        intent.putExtra("tribeID", tribes.get(position - 1).getTribeId()); // 部落ID
        }
        startActivity(intent);
    }

    /**
     * 从服务器加载部落列表信息（带分页）
     *
     * @param page
     * @param loadType
     */
    private void loadTribes(int page, int loadType) {
        // The page parameter shadows the field of the same name; it is sent as pageNo without
        // changing the field.
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("universityId", AppPreferences.getUniversityId(getActivity()));
        params.put("pageSize", pageSize);
        params.put("pageNo", page);
        params.put("token", AppPreferences.getToken(getActivity()));
        params.put("userId", AppPreferences.getUserId(getActivity()));
  // The handle is kept so that onDestroy can cancel this request.
  requestHandle = HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeListByIsi.ihtml", params,
                new TribeListCallback(this, loadType));
    }
}
