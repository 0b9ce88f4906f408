/*
 * Lists the user's own activities in a pull-to-refresh list and opens ActMainActivity for the
 * tapped entry. Each onResume calls onRefresh, which asks the server for page 0 with a page size
 * of 10. onLoadMore asks for pageNo + 1, and the two replies go to separate handlers. Pulling up
 * to load more is disabled when the views are set up.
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
import com.solranex.youqu.model.ActivityItem;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;

public class MyActActivity extends BaseActivity implements AdapterView.OnItemClickListener,XListViewListener{
	
	private TextView titleText;
	private ImageView backImage;
	XListView listView;
	ActivityListAdapter2 adapter;
	
	/**
	 * Index of the last loaded page; load-more requests the page after it.
	 */
	int pageNo;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_my_act);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backImage = (ImageView) findViewById(R.id.iv_back);
		listView = (XListView) findViewById(R.id.lv_acts);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		titleText.setText(getString(R.string.act_my_act));
	}

	@Override
	protected void bindListeners() {
		pageNo = 0;
		// The adapter starts with null data.
		adapter = new ActivityListAdapter2(this,null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backImage.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}
	
	@Override
	public void onRefresh() {
		// The refresh indicator stops at once and the progress dialog stands in for it. Unlike
		// onLoadMore, no network check is made here.
		listView.stopRefresh();
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();	
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("pageSize", 10);
		params.put("pageNo", 0);//第一次的时候 写死  0
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getMyActivityListByIsi.ihtml", params, new MyActRefreshHandler(this));
	}

	@Override
	public void onLoadMore() {
		// Stops the footer indicator at once; with no network, only a toast is shown.
		listView.stopLoadMore();
		if(!NetworkUtil.isNetworkAvailable(this)){
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		}else{
			DialogUtil.showProgress(this, false, R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();	
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("pageSize", 10);
			params.put("pageNo", pageNo+1);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getMyActivityListByIsi.ihtml", params,new MyActLoadMoreHandler(this));
		}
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv_acts:
			// Subtracts one because position 0 of this list is not a data row. If the adapter
			// returns null, the activity opens without an activityId.
			ActivityItem item = (ActivityItem) adapter.getItem(position-1);
			Intent intent = new Intent(this,ActMainActivity.class);
			if(item!=null)
			intent.putExtra("activityId", item.getActivityId());
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onResume() {
		// Refreshes every time the screen becomes visible, including the first time.
		onRefresh();
		super.onResume();
	}
}
