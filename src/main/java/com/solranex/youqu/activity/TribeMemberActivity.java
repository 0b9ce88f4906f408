/*
 * Shows a tribe's member list in a pull-to-refresh list and opens a member's profile when a row is
 * tapped. Every page fetch goes through loadMembers, which posts the tribe id, the session token
 * and a page number, then passes the reply to TribeMemberListHandler together with a mode value: 3
 * on first entry behind a progress dialog, 0 on pull-to-refresh and 1 on load-more. The members
 * list and pageNo are read here for paging, item clicks and the manage screen, and stopListLoading
 * ends both list spinners. The settings icon opens the manage screen with the current members, and
 * it is visible only when the intent's fromManage flag is true.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.TribeMemberAdapter2;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.model.TribeMemberItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.ArrayList;

public class TribeMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener {

	XListView memberList;
	TribeMemberAdapter2 adapter;
	ArrayList<TribeMemberItem> members;
	int pageNo;
	int pageSize = 10;
	private String tribeId;

	/**
	 * Posts a request for one page. The position argument is sent as pageNo, and mode is passed
	 * unchanged to the handler. The page size sent is the literal 10, not the pageSize field.
	 */
	private void loadMembers(int position, int mode) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("checkStatus", 2);
		params.put("tribeId", tribeId);
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		params.put("pageNo", position);
		params.put("pageSize", 10);
		HttpRequestHelper.post("http://203.0.113.1:8080/youqu/getTribeMemberListByIsi.ihtml", params,
				new TribeMemberListHandler(this, mode));
	}

	private ImageView backButton;
	private TextView titleView;
	private ImageView setButton;
	TextView memberCountView;

	/**
	 * Ends both the refresh and the load-more animations, whichever one is running. The null check
	 * covers a call made before loadData has looked up the list.
	 */
	final void stopListLoading() {
		if (memberList != null) {
			memberList.stopRefresh();
			memberList.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		loadMembers(0, 0);
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_member);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		setButton = (ImageView) findViewById(R.id.tv_set);
		memberCountView = (TextView) findViewById(R.id.tv_count_member);
		memberList = (XListView) findViewById(R.id.lv_member);
		titleView.setText(getString(R.string.tribe_detail_member2));
		if (getIntent().getBooleanExtra("fromManage", false)) {
			setButton.setVisibility(View.VISIBLE);
		} else {
			setButton.setVisibility(View.GONE);
		}
		// Load-more starts out disabled, so only pull-to-refresh can trigger a reload until
		// something turns it on.
		memberList.setPullLoadEnable(false);
		memberList.setPullRefreshEnable(true);
	}

	@Override
	protected void bindListeners() {
		// The tribe id has to be read before the first request, because loadMembers sends it. Mode
		// 3 marks this initial load, which runs behind the progress dialog.
		tribeId = getIntent().getStringExtra("tribeID");
		DialogUtil.showProgress(this);
		this.loadMembers(0, 3);

	}

	@Override
	protected void setupTopBar() {
		// These listeners are attached to views looked up in loadData, so that method must already
		// have run.
		setButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		memberList.setXListViewListener(this);
		memberList.setOnItemClickListener(this);
	}

	@Override
	public void onLoadMore() {
		// If no members are loaded there is no page to continue from, so the spinner is stopped
		// instead. Otherwise the next page is requested: after page 2 has loaded, a pull asks for
		// page 3.
		if (members != null && members.size() > 0) {
			this.loadMembers(pageNo + 1, 1);
		} else {
			memberList.stopLoadMore();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_set:
			Intent intent = new Intent(this, TribeMemberManagerAcivity.class);
			// The list is passed as a serializable extra, and TribeMemberManagerAcivity reads it
			// back under the same "data" key.
			intent.putExtra("data", members);
			startActivity(intent);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
		if (arg0.getId() == R.id.lv_member) {
			Intent it = new Intent(this, PersonInfoActivity.class);
			// If members is null the profile screen still opens, only without a userId extra.
			// Tapping the first member gives position 1, which maps to index 0 in members.
			if (members != null) {
				// position is shifted by the list's header view
				it.putExtra("userId", members.get(postion - 1).getUserId());
			}
			startActivity(it);
		}
	}

}
