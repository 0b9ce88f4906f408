/*
 * Shows a tribe's activities as a list with pull-to-refresh and opens the chosen activity's main
 * screen. Every request goes through loadActivities, which posts the tribe id, credentials, page
 * size and page number. It hands TribeActListHandler a type code naming the caller: 3 for the
 * first load behind a progress dialog, 0 for refresh, 1 for load-more. The package-visible fields
 * pageNo, actItems and emptyView are not assigned in this class beyond the lookup in loadData.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityListAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;

import java.util.ArrayList;

public class TribeActActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener {

    private ImageView backButton;
    private TextView titleView;
    TextView emptyView;

    XListView actListView;
    private String tribeId;
    ActivityListAdapter2 actAdapter;
    int pageNo;
    ArrayList<ActivityItem> actItems;
    /**
     * Every request asks for pages of this size, 10 items.
     */
    int pageSize = 10;


    /**
     * type is only forwarded to the response handler and does not change the request itself.
     */
    private void loadActivities(int pageNum, int type) {

        // 初始化数据，因为下拉和上拉都会造成数据变化，所以独立写出来可以简化
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("tribeId", tribeId);
        params.put("userId", AppPreferences.getUserId(this));
        params.put("token", AppPreferences.getToken(this));
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNum);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeActivityListByIsi.ihtml",
                params, new TribeActListHandler(this, type));
    }

    final void stopRefresh() {
        if (actListView != null) {
            actListView.stopRefresh();
            actListView.stopLoadMore();
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_tribe_act);
    }

    @Override
    protected void loadData() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyView = (TextView) findViewById(R.id.tv_null);
        actListView = (XListView) findViewById(R.id.lv_act);
        titleView.setText(getString(R.string.tribe_detail_huodong));
        // With pull-load disabled the list offers no footer for paging, so only the first load and
        // refresh are triggered from the list here.
        actListView.setPullLoadEnable(false);
        actListView.setPullRefreshEnable(true);
    }

    @Override
    protected void bindListeners() {
        tribeId = getIntent().getStringExtra("tribeID");
        // 首次进入一次性加载
        DialogUtil.showProgress(this);
        // Page 0 with type 3 marks the first load, the only one that shows the progress dialog.
        loadActivities(0, 3);
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        actListView.setXListViewListener(this);
        actListView.setOnItemClickListener(this);

    }


    @Override
    public void onRefresh() {
        loadActivities(0, 0);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after pageNo, for example page 1 when pageNo is still 0.
        loadActivities(pageNo + 1, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_act:
                Intent intent = new Intent(this, ActMainActivity.class);

                // When no activities are held, the main screen still opens, just without an
                // activityId extra.
                if (actItems != null) {
                    // Position 0 is treated as a non-data row, so the first activity (position 1)
                    // is index 0.
                    intent.putExtra("activityId", actItems.get(position - 1).getActivityId());
                }
                startActivity(intent);

                break;
        }
    }
}
