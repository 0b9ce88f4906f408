/*
 * Shows a paged, pull-to-refresh list of the tribes the user manages, and returns the tapped one
 * to the caller. Each load posts the user's credentials and a page number to the server, 10 tribes
 * per page, and TribeListHandler handles the reply. A first load, a refresh and a load-more differ
 * only in the page requested and in the stopAll value passed to that handler. stopLoading ends the
 * list's refresh and load-more indicators. A tap serialises the TribeInfo into a Bundle and
 * finishes with result code 3.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

/**
 * 选择要创建活动所需的舜社界面
 *
 */
public class ChooseTribeActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener{

	private TextView titleText;
	
	private ImageView backButton;
	
	XListView listView;
	
	TribeListAdapter2 adapter;
	
	ArrayList<TribeInfo> tribes;
	
	/**
	 * The page number that the next load-more builds on, by asking for pageNo + 1.
	 */
	int pageNo = 0;
	
	
	/**
	 * stopAll is passed straight to TribeListHandler: 3 for the first load, 0 for a refresh and 1
	 * for a load-more. The page size is fixed at 10 and tribeType at 0.
	 */
	private void loadTribes(int pageNum,int stopAll){
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("universityId", AppPreferences.getUniversityId(getBaseActivity()));
		params.put("accountType", AppPreferences.getAccountType(getBaseActivity()));
		params.put("tribeType", 0);
		params.put("pageSize", 10);
		params.put("pageNo", pageNum);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getManageTribeListByIsi.ihtml", params, new TribeListHandler(this, stopAll));
	}
	
	/**
	 * The null check lets this run even when the list view has not been found yet; it ends both
	 * the refresh and the load-more indicators.
	 */
	final void stopLoading(){
		if(listView !=null){
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_choose_tribe);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton= (ImageView) findViewById(R.id.iv_back);
		listView = (XListView)findViewById(R.id.lv_tribes);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		titleText.setText(getString(R.string.act_create_choose_tribe));
	}

	@Override
	protected void bindListeners() {
		// A progress dialog covers the first request for page 0.
		DialogUtil.showProgress(this);
		loadTribes(0, 3);
		adapter = new TribeListAdapter2(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		int parcentId = parent.getId();
		switch (parcentId) {
		case R.id.lv_tribes:
			// the list has a header row, so positions start at 1
			TribeInfo i = (TribeInfo)adapter.getItem(position-1);
			// The TribeInfo is wrapped in a Bundle under "info", and the Bundle is put in the
			// result intent under "bundle" with result code 3.
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", i);
			Intent intent = new Intent();
			intent.putExtra("bundle", bundle);
			setResult(3,intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always asks for page 0 again.
		loadTribes(0, 0);
	}

	@Override
	public void onLoadMore() {
		// Load-more asks for the next page only when tribes already holds entries; otherwise the
		// footer indicator is simply stopped.
		if(tribes != null && tribes.size() > 0){
			loadTribes(pageNo+1, 1);
		}else{
			listView.stopLoadMore();
		}
	}
}
