/*
 * Shows a list with pull-to-refresh and load-more both enabled, backed by an
 * ActivityMemberSimpleAdapter created with null data, plus a back button. Refresh and load-more
 * only stop the list's indicators and fetch nothing.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ActivityMemberSimpleAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;

public class ActRenQiActivity extends BaseActivity implements
		XListViewListener {

	private ImageView backButton;
	private TextView titleView;
	private XListView listView;
	private ActivityMemberSimpleAdapter adapter;

	@Override
	public void onRefresh() {
		// No request is made, so the pull-down indicator is ended at once.
		listView.stopRefresh();
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_renqi);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (XListView) findViewById(R.id.lv_renqi);
		titleView.setText(getString(R.string.act_detail_renqi));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
	}

	@Override
	protected void bindListeners() {
		// The adapter starts with null data, and nothing in this class gives it other data.
		adapter = new ActivityMemberSimpleAdapter(this,null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onLoadMore() {
		// Ends the load-more footer straight away, in the same way onRefresh ends the header.
		listView.stopLoadMore();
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
}
