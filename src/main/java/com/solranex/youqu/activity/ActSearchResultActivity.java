/*
 * Shows the results of an activity search whose criteria arrive in the intent's "bundle" extra,
 * echoes those criteria in a list header, and loads matches 10 at a time. bindListeners reads the
 * criteria and then calls onRefresh, which asks for page 0; onLoadMore asks for page pageNo + 1.
 * Responses go to ActSearchResultRefreshHandler and ActSearchResultLoadMoreHandler. Tapping a row
 * opens ActMainActivity for that activity's id.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityListAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.model.ActivityTagItem;
import com.solranex.youqu.model.CommonCheckItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class ActSearchResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListViewListener {

	private ImageView backButton;
	private TextView titleView, kindText, statusText, labelText,nameText;
	XListView listView;
	ActivityListAdapter2 adapter;
	private View headerView;

	private CommonCheckItem kind, status;
	private ActivityTagItem label;
	private String activityName;
	
	/**
	 * Current page index, set to 0 in bindListeners. onLoadMore asks for the page after it.
	 */
	int pageNo;
	
	/**
	 * Expects status, type, tag and name in the bundle, because their getters feed the header here
	 * and the request parameters later.
	 */
	private void showSearchConditions() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("bundle");
			if (bundle != null) {
				status = (CommonCheckItem) bundle
						.getSerializable("activityStatus");
				kind = (CommonCheckItem) bundle
						.getSerializable("activityType");
				label = (ActivityTagItem) bundle.getSerializable("activityTag");
				activityName = bundle.getString("activityName");
				
				statusText.setText(status.getContent());
				kindText.setText(kind.getContent());
				labelText.setText(label.getTagName());
				nameText.setText(activityName);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Pull-refresh is disabled in loadData, and bindListeners calls this directly. The list
		// indicator is stopped at once and a progress dialog is shown in its place.
		listView.stopRefresh();
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("universityId", AppPreferences.getUniversityId(this));
		params.put("activityType", kind.getId());
		params.put("activityStatus", status.getId());
		params.put("activityTagId", label.getActivityTagId());
		params.put("activityName", activityName);
		params.put("pageSize", 10);
		// Always page 0, so this reloads the first 10 results.
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityListByIsi.ihtml", params,
				new ActSearchResultRefreshHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_search_result);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (XListView) findViewById(R.id.lv_act);
		headerView = getLayoutInflater().inflate(
				R.layout.header_act_search_result, null);
		kindText = (TextView) headerView.findViewById(R.id.tv_kind);
		statusText = (TextView) headerView.findViewById(R.id.tv_status);
		labelText = (TextView) headerView.findViewById(R.id.tv_label);
		nameText = (TextView) headerView.findViewById(R.id.tv_name);
		titleView.setText(getString(R.string.act_search_result));
		listView.setPullLoadEnable(true);
		// Only loading more is enabled; the first page comes from the onRefresh call in
		// bindListeners.
		listView.setPullRefreshEnable(false);
		listView.addHeaderView(headerView);
	}

	@Override
	protected void bindListeners() {
		pageNo = 0;
		adapter = new ActivityListAdapter2(this, null);
		listView.setAdapter(adapter);
		showSearchConditions();
		this.onRefresh();
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onLoadMore(){
		// With no network, a toast shows, the footer stops, and pageNo is left as it was.
		if(!NetworkUtil.isNetworkAvailable(this)){
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			listView.stopLoadMore();
			return;
		}
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token",AppPreferences.getToken(this));
		params.put("userId",AppPreferences.getUserId(this));
		params.put("universityId",AppPreferences.getUniversityId(this));
		params.put("activityType",kind.getId());
		params.put("activityStatus",status.getId());
		params.put("activityTagId",label.getActivityTagId());
		params.put("activityName",activityName);
		params.put("pageSize", 10);
		// pageNo itself is not changed here. For example, with pageNo 0 this asks for page 1.
		params.put("pageNo", pageNo + 1);
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getActivityListByIsi.ihtml", params,
				new ActSearchResultLoadMoreHandler(this));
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表有刷新头和搜索条件头两个header
		ActivityItem item = (ActivityItem) adapter.getItem(position - 2);
		if (item != null) {
			Intent intent = new Intent(this, ActMainActivity.class);
			// The activity id is passed to the detail screen as a string under activityId.
			intent.putExtra("activityId", String.valueOf(item.getActivityId()));
			startActivity(intent);
		}
	}
}
