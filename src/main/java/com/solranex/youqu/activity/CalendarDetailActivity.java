/*
 * Paged list of the activities for one calendar day, whose time arrives as the createTime extra.
 * bindListeners sets the title, attaches an empty adapter and calls onRefresh, which asks for page
 * 0 with a page size of 10 through ActivityMemberListHandler. Pulling up calls onLoadMore, which
 * asks for page pageNo + 1 through ActivityLoadMoreHandler. Pull-to-refresh is turned off, so
 * onRefresh runs only from bindListeners. Tapping a row opens ActMainActivity for that activity.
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
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 活动日历详情界面
 */
public class CalendarDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListViewListener {
	/** 返回 */
	private ImageView backIcon;
	/** 标题 */
	private TextView titleText;
	/** 底部的活动列表 */
	XListView listView;
	/** 适配器 */
	ActivityListAdapter2 adapter;
	private long createTime;
	/**
	 * This class only reads pageNo. onLoadMore asks for pageNo + 1, so it asks for page 1 while
	 * pageNo is 0.
	 */
	int pageNo = 0;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_calendar_detail);
	}

	@Override
	protected void loadData() {
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		listView = (XListView) findViewById(R.id.lv_acts);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void bindListeners() {
		createTime = getIntent().getLongExtra("createTime", 0l);
		// With the default of 0 the title is left unset.
		if (createTime > 0l)
			titleText.setText(TimeFormat.formatDate(createTime, "yyyy-MM-dd"));
		// The adapter starts with null data.
		adapter = new ActivityListAdapter2(this, null);
		listView.setAdapter(adapter);
		onRefresh();
	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
		listView.setXListViewListener(this);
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
				Intent intent = null;
				intent = new Intent(this, ActMainActivity.class);
				// The position is reduced by one before the adapter lookup, so row 1 maps to item
				// 0.
				intent.putExtra("activityId",
						((ActivityItem) adapter.getItem(position - 1))
								.getActivityId());
				intent.putExtra("isFromCreate", false);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onRefresh() {
		// The refresh header is stopped at once. Unlike onLoadMore, this path does no network
		// check before posting.
		listView.stopRefresh();
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("time", String.valueOf(createTime));
		params.put("pageSize", 10);
		// Refresh always asks for the first page and never uses pageNo.
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getCalendarDetailedByIsi.ihtml", params,
				new ActivityMemberListHandler(this));
	}

	@Override
	public void onLoadMore() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			// No request follows, so the load-more state is ended here.
			listView.stopLoadMore();
		} else {
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("time", String.valueOf(createTime));
			params.put("pageSize", 10);
			params.put("pageNo", pageNo + 1);
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getCalendarDetailedByIsi.ihtml",
					params, new ActivityLoadMoreHandler(this));
		}
	}
}
