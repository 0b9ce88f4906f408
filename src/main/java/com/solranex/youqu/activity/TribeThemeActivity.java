/*
 * Lists a tribe's themes in an XListView with both pull-to-refresh and load-more enabled.
 * loadThemes posts the tribe id, the session and a page number, then passes the reply to
 * TribeThemeListHandler with a mode value: 3 for the first load, 0 for refresh and 1 for
 * load-more. The settings button is shown only when fromManage is true, and it opens
 * TribeThemeManageActivity with the themes list and the system time from themeListVO. The adapter
 * also receives fromManage.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeThemeAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.TribeThemeItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.TribeThemeListVO;

import java.util.ArrayList;

public class TribeThemeActivity extends BaseActivity implements XListViewListener {

	private ImageView backButton;
	private TextView titleView;
	XListView listView;
	TribeThemeAdapter adapter;
	private TextView setButton;
	boolean fromManage;
	private String tribeId;
	int pageNo = 0;
	int pageSize = 10;
	ArrayList<TribeThemeItem> themes;
	TribeThemeListVO themeListVO;

	/**
	 * The position argument is sent as pageNo, and the page size comes from the pageSize field,
	 * which is 10. Mode is only passed on to the handler.
	 */
	private void loadThemes(int position, int mode) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("tribeId", tribeId);
		params.put("pageNo", position);
		params.put("pageSize", pageSize);
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getTribeThemeListByIsi.ihtml", params,
				new TribeThemeListHandler(this, mode));
	}

	/**
	 * Ends both list animations. The null check covers a call made before loadData has looked up
	 * the list.
	 */
	final void stopListLoading() {
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	/**
	 * stopRefresh runs as soon as the post returns, so the spinner closes without waiting for the
	 * reply.
	 */
	@Override
	public void onRefresh() {
		loadThemes(0, 0);
		listView.stopRefresh();
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_theme);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		setButton = (TextView) findViewById(R.id.tv_set);
		listView = (XListView) findViewById(R.id.lv_theme);
		titleView.setText(getString(R.string.tribe_detail_jiaoliuqu));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
	}

	@Override
	protected void bindListeners() {
		// tribeId has to be set before loadThemes, because that method sends it. The first load
		// uses mode 3 and shows no progress dialog here.
		tribeId = getIntent().getStringExtra("tribeID");
		loadThemes(0, 3);
		fromManage = getIntent().getBooleanExtra("fromManage", false);
		if (fromManage) {
			setButton.setVisibility(View.VISIBLE);
		} else {
			setButton.setVisibility(View.GONE);
		}
		adapter = new TribeThemeAdapter(this, fromManage);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onLoadMore() {
		// For example, with pageNo at 0 this asks for page 1. The load-more spinner is stopped
		// right after the post.
		loadThemes(pageNo + 1, 1);
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_set:
			Intent intent = new Intent(this, TribeThemeManageActivity.class);
			intent.putExtra("data", themes);
			// themeListVO is read without a null check, so this click assumes a theme list reply
			// has already set it.
			intent.putExtra("systemTime", themeListVO.getSystemTime());
			startActivity(intent);
			break;
		}
	}

}
