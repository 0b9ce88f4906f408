/*
 * Shows the comment list for one activity and lets the user either publish a comment or open a
 * bulk-manage screen, depending on how it was launched. bindListeners reads the activity id, type
 * and tribe id from the launching Intent, shows a progress dialog and calls onRefresh for the
 * first page. Pull-to-refresh asks for page 0 again, and pull-to-load asks for later pages tracked
 * by pageNo and pageItemCount. Each server reply goes to a separate handler object built with this
 * activity. onDestroy cancels the stored list request.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.CommentListAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class ActCommentActivity extends BaseActivity implements XListViewListener {

    /**
     * A value of 1 makes publish check the user's join status, and any other value checks tribe
     * status. It defaults to 0 when the Intent has no "activityType" extra.
     */
    private int activityType;
    private String tribeId;
    /**
     * commentRequest keeps the handle returned by onRefresh so that onDestroy can cancel a list
     * request still in flight.
     */
    private com.loopj.android.http.RequestHandle commentRequest, pendingRequest;
    String activityId;
    /**
     * pageNo is the zero-based page index sent by onLoadMore. pageItemCount is compared with the
     * page size of 10 to decide whether the next load moves to a new page. Both are reset to 0 in
     * bindListeners.
     */
    int pageNo, pageItemCount;
    XListView listView;
    CommentListAdapter adapter;
    private ImageView backIcon;
    private TextView titleView, publishView;
    private ImageView settingView;
    private View publishLayout;

    /**
     * With no network it shows a toast and returns before any progress dialog appears. Otherwise
     * it posts the token, user id and activity id, and ActCommentJoinStatusHandler receives the
     * reply.
     */
    private void loadJoinStatus() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            PromptUtils.showShortToast(this, R.string.net_connect_error);
            return;

        }
        DialogUtil.showProgress(this, false,
                R.string.progress_getting);
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("token", AppPreferences.getToken(this));
        requestParams.put("userId", AppPreferences.getUserId(this));
        requestParams.put("activityId", activityId);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserJoinActivityStatusByIsi.ihtml",
                requestParams, new ActCommentJoinStatusHandler(this));
    }

    /**
     * Same flow as loadJoinStatus, but it also sends the tribeId read from the Intent, which is
     * null if that extra was absent.
     */
    private void loadTribeStatus() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            PromptUtils.showShortToast(this, R.string.net_connect_error);
            return;

        }
        DialogUtil.showProgress(this, false,
                R.string.progress_getting);
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("token", AppPreferences.getToken(this));
        requestParams.put("userId", AppPreferences.getUserId(this));
        requestParams.put("activityId", activityId);
        requestParams.put("tribeId", tribeId);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getTribeActivityUserStatusByIsi.ihtml",
                requestParams, new ActCommentTribeStatusHandler(this));
    }

    /**
     * Account type 5 gets a warning dialog and no request is sent. Every other account type goes
     * on to a status check chosen by activityType.
     */
    private void publish() {
        if (AppPreferences.getAccountType(this) != 5) {
            if (activityType == 1) {
                loadJoinStatus();
            } else {
                loadTribeStatus();
            }
        } else {

            PromptUtils.showWarningDialogRes(this, R.string.comment_warning_auth);
        }
    }

    /**
     * Always requests page 0 with page size 10 and checkStatus 2, and stores the handle in
     * commentRequest. Unlike onLoadMore, it makes no connectivity check before posting.
     */
    @Override
    public void onRefresh() {
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("token", AppPreferences.getToken(this));
        requestParams.put("userId", AppPreferences.getUserId(this));
        requestParams.put("activityId", activityId);
        requestParams.put("checkStatus", 2);
        requestParams.put("pageSize", 10);
        requestParams.put("pageNo", 0);
        commentRequest = HttpRequestHelper.post(
                "http://203.0.113.10:8080/youqu/getActivityCommentListByIsi.ihtml", requestParams,
                new ActCommentListHandler(this));
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_act_comment);
    }

    /**
     * The views are looked up here, and bindListeners and setupTopBar use them, so this must run
     * before both. Enabling both pull gestures lets XListView call back into onRefresh and
     * onLoadMore through the listener registered in setupTopBar.
     */
    @Override
    protected void loadData() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        listView = (XListView) findViewById(R.id.lv_comment);
        settingView = (ImageView) findViewById(R.id.tv_set);
        publishView = (TextView) findViewById(R.id.tv_publish);
        publishLayout = findViewById(R.id.ll_publish);
        titleView.setText(getString(R.string.act_detail_comment));

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        // If "fromManage" is true, the settings icon is shown and the publish bar is hidden. If it
        // is false or missing, the reverse happens.
        if (getIntent().getBooleanExtra("fromManage", false)) {
            settingView.setVisibility(View.VISIBLE);
            publishLayout.setVisibility(View.GONE);
        } else {
            settingView.setVisibility(View.GONE);
            publishLayout.setVisibility(View.VISIBLE);
        }
        activityId = intent.getStringExtra("activityId");
        activityType = intent.getIntExtra("activityType", 0);
        tribeId = intent.getStringExtra("tribeId");
        // The adapter starts with null data and the list replies fill it.
        adapter = new CommentListAdapter(this, null);
        listView.setAdapter(adapter);
        pageNo = 0;
        pageItemCount = 0;
        // The progress dialog is shown here because onRefresh itself never shows one.
        DialogUtil.showProgress(this, false, R.string.progress_getting);
        onRefresh();
    }

    @Override
    protected void setupTopBar() {
        backIcon.setOnClickListener(this);
        listView.setXListViewListener(this);
        publishView.setOnClickListener(this);
        settingView.setOnClickListener(this);
    }

    /**
     * The stopLoading call on the offline path stops the list footer from staying in its loading
     * state.
     */
    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            PromptUtils.showShortToast(this, R.string.net_connect_error);
            listView.stopLoading();
            return;

        }
        // Example: after a full first page, pageItemCount is 10, so pageNo goes from 0 to 1, the
        // count resets and page 1 is requested. With only 6 items on the page, pageNo stays the
        // same and that page is asked for again.
        if (pageItemCount == 10) {
            pageNo++;
            pageItemCount = 0;
        }
        EncryptedRequestParams requestParams = new EncryptedRequestParams();
        requestParams.put("token", AppPreferences.getToken(this));
        requestParams.put("userId", AppPreferences.getUserId(this));
        requestParams.put("activityId", activityId);
        requestParams.put("checkStatus", 2);
        requestParams.put("pageSize", 10);
        requestParams.put("pageNo", pageNo);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityCommentListByIsi.ihtml",
                requestParams, new ActCommentLoadMoreHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads only when the returning screen reports postResult true and the list
        // holds fewer than 10 items. For example, 7 comments triggers a refresh, while 12 leaves
        // the list as it is.
        if (data != null && data.getBooleanExtra("postResult", false)) {
            if (adapter.getCount() < 10) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                publish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set:
                Intent i3 = new Intent(ActCommentActivity.this,
                        ActCommentManageActivity.class);
                // The adapter's VO is passed under "data". ActCommentManageActivity reads that
                // extra back as a GetActivityCommentListVO.
                i3.putExtra("data", adapter.getCommentVO());
                startActivity(i3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts a request that is already running, so no reply handler
        // works on a destroyed activity.
        if (commentRequest != null) {
            commentRequest.cancel(true);
        }
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }
        super.onDestroy();
    }

}
