/*
 * Lists the tribes the user belongs to and opens TribeMainActivity for the tapped one. Every
 * request goes through loadTribes, which posts the page number and a size of 10 and passes a mode
 * to MyTribeHandler. The mode is 3 for the first load from bindListeners, 0 for pull-to-refresh
 * and 1 for load-more.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeListAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.TribeInfo;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;

import java.util.ArrayList;

public class MyTribeActivity extends BaseActivity implements AdapterView.OnItemClickListener,XListViewListener{
	
	private TextView titleText;
	private ImageView backImage;
	XListView listView;
	TribeListAdapter2 adapter;
	ArrayList<TribeInfo> tribes;
	TextView nullText;
	
	int pageNo = 0;
	
	/**
	 * The pageNo parameter shadows the field, and mode tells the handler how to apply the result.
	 */
	private void loadTribes(int pageNo,int mode){
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("pageSize", 10);
		params.put("pageNo", pageNo);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getMyTribeListByIsi.ihtml", params, new MyTribeHandler(this,mode));
	}

	/**
	 * Stops both list indicators; the null check lets it run before the list view has been found.
	 */
	final void stopRefreshing(){
		if(listView!=null){
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	
	@Override
	public void onRefresh() {
		loadTribes(0, 0);	
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_my_tribe);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);	
		nullText = (TextView) findViewById(R.id.tv_null);	
		backImage = (ImageView) findViewById(R.id.iv_back);
		listView = (XListView) findViewById(R.id.lv_tribes);
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		titleText.setText(getString(R.string.tribe_my_tribe));
	}

	@Override
	protected void bindListeners() {
		// Shows a progress dialog before the first load.
		DialogUtil.showProgress(this);
		loadTribes(0, 3);
		// This list backs the adapter, so onItemClick reads tapped items straight from it.
		tribes = new ArrayList<TribeInfo>();
		adapter = new TribeListAdapter2(this,tribes);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backImage.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onLoadMore() {
		loadTribes(pageNo+1, 1);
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
		case R.id.lv_tribes:
			Intent intent = new Intent(this,TribeMainActivity.class);
			// position - 1 skips the list's first row, which holds no tribe.
			if(tribes!=null)
			intent.putExtra("tribeID", tribes.get(position-1).getTribeId());
			startActivity(intent);
			break;
		}
	}
}
