/*
 * Shows the members of one activity, named by the "activityId" intent extra, in a pull-to-refresh
 * XListView backed by MemberAdapter. Every onResume calls onRefresh, which posts an encrypted
 * request for page 0 with a page size of 10. onLoadMore asks for page pageNo + 1 instead. The
 * replies go to PersonVerifyLoadHandler and PersonVerifyMoreHandler, each built with this
 * activity. loadData must run before bindListeners and setupTopBar, because both use the views it
 * looks up.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.MemberAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 活动成员列表界面
 */
public class PersonVerifyAcivity extends BaseActivity implements XListViewListener {

    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 顶部标题
     */
    private TextView titleView;

    /**
     * 活动ID
     */
    String activityId;

    /**
     * 活动人数
     */
    TextView countView;

    /**
     * 成员列表
     */
    XListView memberList;

    /**
     * 成员适配器
     */
    MemberAdapter memberAdapter;

    /**
     * 当前页码
     */
    int pageNo;

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_act_member);
    }

    @Override
    protected void loadData() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        countView = (TextView) findViewById(R.id.tv_count_member);
        memberList = (XListView) findViewById(R.id.lv_member);
    }

    @Override
    protected void bindListeners() {
        // Read once and reused by the adapter and by every request; it is null when the extra is
        // absent.
        activityId = getIntent().getStringExtra("activityId");
        titleView.setText(R.string.act_manager_member);
        // The count label is filled from the act_apply_count format string with the argument
        // "999".
        countView.setText(String.format(getString(R.string.act_apply_count),
                "999"));
        memberAdapter = new MemberAdapter(this, null, activityId);
        memberList.setAdapter(memberAdapter);
        // Starting at 0 means the first load-more asks for page 1.
        pageNo = 0;
        // Load-more is switched off here, so only pull-to-refresh is available unless something
        // enables it later.
        memberList.setPullLoadEnable(false);
    }

    @Override
    protected void setupTopBar() {
        backButton.setOnClickListener(this);
        memberList.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // onRefresh runs before super.onResume, so the list is fetched again each time the screen
        // returns to the foreground, including the first time it appears.
        onRefresh();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The pull header is closed at once, and the progress dialog takes its place while the
        // request runs.
        memberList.stopRefresh();
        DialogUtil.showProgress(this, false, R.string.progress_getting);
        EncryptedRequestParams params = new EncryptedRequestParams();
        params.put("token", AppPreferences.getToken(this));
        params.put("userId", AppPreferences.getUserId(this));
        params.put("activityId", activityId);
        params.put("pageSize", 10);
        // Refresh always asks for page 0 and leaves pageNo unchanged.
        params.put("pageNo", 0);
        HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityMemberListByIsi.ihtml", params,
                new PersonVerifyLoadHandler(this));
    }

    @Override
    public void onLoadMore() {
        memberList.stopLoadMore();
        // Unlike onRefresh, load-more checks the network first and only shows a toast when it is
        // down.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            PromptUtils.showShortToast(this, R.string.net_connect_error);
        } else {
            DialogUtil.showProgress(this, false, R.string.progress_getting);

            EncryptedRequestParams params = new EncryptedRequestParams();
            params.put("token", AppPreferences.getToken(this));
            params.put("userId", AppPreferences.getUserId(this));
            params.put("activityId", activityId);
            params.put("pageSize", 10);
            // With pageNo 0 this requests page 1; pageNo itself is not advanced here.
            params.put("pageNo", pageNo + 1);

            HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityMemberListByIsi.ihtml",
                    params, new PersonVerifyMoreHandler(this));
        }
    }
}
