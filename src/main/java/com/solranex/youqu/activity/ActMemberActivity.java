/*
 * Shows the accepted members of one activity in a paged list and opens a member's profile when one
 * is tapped. The activity id and a manage flag come from the intent, and the flag shows a settings
 * icon that passes the loaded members to ActMemberManagerAcivity. Each resume reloads page 0, and
 * scrolling to the end requests the next page, with the two kinds of reply going to separate
 * handlers.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityMemberAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.ActivityMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 活动参与列表通用界面
 * 
 * @ClassName: ActMemberActivity
 * 
 */
public class ActMemberActivity extends BaseActivity implements OnItemClickListener, XListViewListener {

	/**
	 * Intent extra keys that callers use to open this screen.
	 */
	public static String EXTRA_FROM_MANAGE = "fromManage";

	public static String EXTRA_ACTIVITY_ID = "activityId";
	private String activityId;

	private ImageView ivBack;
	private TextView tvTitle;

	private ImageView ivSet;

	XListView lvMember;
	ActivityMemberAdapter memberAdapter;
	TextView tvCountMember;
	/**
	 * Page index used by load more; nothing in this class changes it, so each load-more request
	 * asks for pageNo + 1.
	 */
	int pageNo;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_member);
	}

	@Override
	protected void loadData() {

		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivSet = (ImageView) findViewById(R.id.tv_set);
		lvMember = (XListView) findViewById(R.id.lv_member);
		tvCountMember = (TextView) findViewById(R.id.tv_count_member);

		tvTitle.setText(getString(R.string.act_member_list_title));
		Intent i = getIntent();
		if(i.getBooleanExtra(EXTRA_FROM_MANAGE, false)){
			ivSet.setVisibility(View.VISIBLE);
		}else{
			ivSet.setVisibility(View.GONE);
		}
		activityId = i.getStringExtra(EXTRA_ACTIVITY_ID);
		// Only load more is enabled by pulling; the first page comes from onResume.
		lvMember.setPullLoadEnable(true);
		lvMember.setPullRefreshEnable(false);
		tvCountMember.setText(String.format(getString(R.string.act_member_count), "0"));
	}

	@Override
	protected void bindListeners() {

		// The adapter starts with no items until the first reply arrives.
		memberAdapter = new ActivityMemberAdapter(this, null);
		lvMember.setAdapter(memberAdapter);
	}

	@Override
	protected void setupTopBar() {
		ivBack.setOnClickListener(this);
		ivSet.setOnClickListener(this);
		lvMember.setXListViewListener(this);
		lvMember.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_set:
			Intent intent = new Intent(ActMemberActivity.this, ActMemberManagerAcivity.class);
			// The adapter's current items are passed along under the data extra.
			intent.putExtra("data", memberAdapter.getItems());
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.lv_member:
			// The list position is reduced by one before the adapter lookup; a null item still
			// opens the profile screen, just without a userId.
			ActivityMemberItem item = (ActivityMemberItem) memberAdapter.getItem(position-1);
			Intent intent = new Intent(this, PersonInfoActivity.class);
			if (item != null) {
				intent.putExtra("userId", item.getUserId());
			}
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Always asks for page 0, with 10 per page and checkStatus 2; unlike load more, it makes
		// no network check first.
		lvMember.stopRefresh();// 刷新停止
		DialogUtil.showProgress(ActMemberActivity.this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("activityId", activityId);
		params.put("checkStatus", 2);
		params.put("pageSize", 10);
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityMemberListByIsi.ihtml", params, new ActMemberListHandler(this));
	}

	@Override
	public void onLoadMore() {
		lvMember.stopLoadMore();
		// Without a network connection only a toast is shown and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(ActMemberActivity.this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {

			DialogUtil.showProgress(ActMemberActivity.this, false, R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			params.put("checkStatus", 2);
			params.put("pageSize", 10);
			params.put("pageNo", pageNo + 1);
			HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityMemberListByIsi.ihtml", params, new ActMemberLoadMoreHandler(this));

		}
	}

	/**
	 * 每次回到界面时刷新成员列表
	 */
	@Override
	public void onResume() {
		// Reloading before super.onResume means the list is refreshed on the first show and on
		// every return from another screen.
		onRefresh();
		super.onResume();
	};
	
	
}
