/*
 * Shows the replies to one theme as a paged list and lets the user page through it, open a
 * replier's profile, or go to an edit screen. The theme id and a time value come from the
 * launching intent. The first page is requested at once, behind a progress dialog. Pull-to-refresh
 * repeats that first-page request through ThemeDetailRefreshHandler, and load-more asks for the
 * next page through ThemeDetailMoreReplyHandler. The package-visible fields replyItems and pageNo
 * are read here but never assigned in this class.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.ReplyThemeAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.XListView;
import com.solranex.youqu.coustem.XListViewListener;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.model.ReplyThemeItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;

import java.util.ArrayList;

public class ThemeDetailSingelActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListViewListener {

	private ImageView backButton;
	private TextView titleView;
	private TextView rightButton;

	XListView replyListView;
	private String themeId;
	ReplyThemeAdapter replyAdapter;
	ArrayList<ReplyThemeItem> replyItems;
	long systemTime;

	/**
	 * Starts at 0, so the first load-more asks for page 1 (0 + 1); nothing in this class advances
	 * it.
	 */
	int pageNo = 0;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_theme_detail_singel);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		rightButton = (TextView) findViewById(R.id.tv_right_btn);
		replyListView = (XListView) findViewById(R.id.lv_reply);
	}

	@Override
	protected void bindListeners() {
		replyListView.setPullLoadEnable(true);
		replyListView.setPullRefreshEnable(true);
		titleView.setText(R.string.reply_manage_title);
		rightButton.setText(R.string.edit);

		// Must be read before loadFirstPage, because every request sends themeId.
		themeId = getIntent().getStringExtra("themeID");
		// Falls back to the current time when the launcher passes no "systemTime" extra.
		systemTime = getIntent().getLongExtra("systemTime", System.currentTimeMillis());
		// Only the initial load shows the progress dialog; later refreshes rely on the list's own
		// pull indicator.
		DialogUtil.showProgress(this);
		loadFirstPage();

	}

	/**
	 * Always requests page 0 with 10 items, whatever pageNo currently holds.
	 */
	private void loadFirstPage() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("themeId", themeId);
		params.put("pageSize", 10);
		params.put("pageNo", 0);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getReplyThemeListByIsi.ihtml",
				params, new ThemeDetailRefreshHandler(this));
	}
	

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		replyListView.setXListViewListener(this);
		replyListView.setOnItemClickListener(this);

	}

	/**
	 * Stops both the header and footer animations, whichever request finished; the null check
	 * covers a call before loadData has found the list.
	 */
	final void stopRefresh() {
		if (replyListView != null) {
			replyListView.stopRefresh();
			replyListView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {

		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("themeId", themeId);
		params.put("pageSize", 10);
		params.put("pageNo", pageNo + 1);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getReplyThemeListByIsi.ihtml",
				params, new ThemeDetailMoreReplyHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right_btn:
			Intent intent = new Intent(this, ThemeDetailManageActivity.class);
			// Passes whatever list is held now, which is null if no page has been stored yet.
			intent.putExtra("data", replyItems);
			intent.putExtra("systemTime", systemTime);
			startActivity(intent);
			break;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PersonInfoActivity.class);

		// When no replies are held, the profile screen still opens, just without a userId extra.
		if (replyItems != null) {
			// Position 0 is treated as a non-data row, so tapping the first reply (position 1)
			// reads index 0.
			intent.putExtra("userId", replyItems.get(position - 1).getUserId());
		}
		startActivity(intent);
	}

}
