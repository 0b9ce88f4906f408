/*
 * Shows the tribes that match search criteria passed in from the search screen, in an XListView
 * with a header that shows the chosen kind and name. bindListeners reads the "bundle" extra, fills
 * in the header and calls onRefresh, which requests page 0. onLoadMore requests page pageNo + 1.
 * Both post the same query with the user's session and university id, show a progress dialog
 * first, and pass the reply to TribeSearchFirstPageHandler or TribeSearchMoreHandler. Tapping a
 * row opens TribeMainActivity for that tribe.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeListAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.CommonCheckItem;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

public class TribeSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		XListViewListener {

	private ImageView backButton;
	private TextView titleView;
	XListView listView;
	private View headerView;
	private TextView kindView;
	private TextView nameView;
	TribeListAdapter2 adapter;
	private CommonCheckItem tribeType;
	private String tribeName;

	/**
	 * onLoadMore requests the page after this one, so with the default value 0 it asks for page 1.
	 */
	int pageNo;

	/**
	 * Always requests page 0 with 10 tribes per page. It reads tribeType's id, so it depends on
	 * the bundle extra having supplied a kind.
	 */
	@Override
	public void onRefresh() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("universityId", AppPreferences.getUniversityId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("tribeType", tribeType.getId());
		params.put("tribeName", tribeName);
		params.put("pageSize", 10);
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getTribeListByIsi.ihtml", params,
				new TribeSearchFirstPageHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_search_result);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (XListView) findViewById(R.id.lv_tribe);
		headerView = getLayoutInflater().inflate(R.layout.header_tribe_search_result, null);
		kindView = (TextView) headerView.findViewById(R.id.tv_kind);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		titleView.setText(getString(R.string.tribe_search_result));
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.addHeaderView(headerView);
		// A default label, replaced by the selected kind's label when the bundle is present.
		kindView.setText(getString(R.string.all));
	}

	@Override
	protected void bindListeners() {
		Intent it = getIntent();
		if (it != null) {
			Bundle data = it.getBundleExtra("bundle");
			if (data != null) {
				tribeType = (CommonCheckItem) data.getSerializable("tribeType");
				tribeName = data.getString("tribeName");
				// An empty name is shown as the "all" label, since the search screen sends "" when
				// no name is entered.
				if (!TextUtils.isEmpty(tribeName)) {
					nameView.setText(tribeName);
				} else {
					nameView.setText(R.string.all);
				}
				kindView.setText(tribeType.getContent());
			}
		}
		// The first request is posted before the adapter is created, and the adapter starts with a
		// null list.
		onRefresh();
		adapter = new TribeListAdapter2(TribeSearchResultActivity.this, null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onLoadMore() {
		// Without a network, the load-more spinner is stopped, a toast is shown and no request is
		// sent.
		if (NetworkUtil.isNetworkAvailable(this)) {
			DialogUtil.showProgress(this, false, R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("universityId", AppPreferences.getUniversityId(this));
			params.put("token", AppPreferences.getToken(this));
			params.put("userId", AppPreferences.getUserId(this));
			params.put("tribeType", tribeType.getId());
			params.put("tribeName", tribeName);
			params.put("pageSize", 10);
			// For example, with pageNo at 2 this asks for page 3, at 10 tribes per page.
			params.put("pageNo", pageNo + 1);
			HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getTribeListByIsi.ihtml", params,
					new TribeSearchMoreHandler(this));
		} else {
			listView.stopLoadMore();
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		}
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

	/**
	 * Opens TribeMainActivity with the tapped tribe's id. The first tribe row arrives as position
	 * 2, which maps to adapter item 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// position is shifted by the list's two header views
		TribeInfo tribeInfo = (TribeInfo) adapter.getItem(arg2 - 2);
		Intent it = new Intent(TribeSearchResultActivity.this, TribeMainActivity.class);
		it.putExtra("tribeID", tribeInfo.getTribeId());
		startActivity(it);

	}
}
