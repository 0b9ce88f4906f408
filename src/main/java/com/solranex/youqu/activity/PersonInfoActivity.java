/*
 * Shows another user's profile and lets the viewer add them as a friend, open a chat with them, or
 * report them. The three request methods each post the stored token, the viewer's id and the
 * target userId to a different endpoint, with a handler built around this activity. userId is read
 * from the launching intent in bindListeners, so the requests assume that step has already run.
 * Nothing in this class assigns userInfo or the adapters, so the chat and report buttons do
 * nothing until other code sets userInfo. The profile request is sent again on every onResume.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.GalleryPersonInfoAdapter;
import com.solranex.youqu.adapter.TribeSmallAdapter;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.HorizontalListView;
import com.solranex.youqu.model.ActInfoSmall;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.TribeInfoSmall;
import com.solranex.youqu.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 个人主页
 * 
 */
public class PersonInfoActivity extends BaseActivity {

	TextView nameView, signView;
	ImageView avatarView, sexIcon;
	TextView birthdayView, majorView, partView, schoolYearView;
	/**
	 * Computed once, when the class is first initialised, as a four-digit year string from the
	 * device clock. PersonInfoSetActivity uses it as the fallback school year, so it does not move
	 * on if the process keeps running into a new year.
	 */
	public static final String currentYear = TimeFormat.formatDate(
			System.currentTimeMillis(), "yyyy");

	private ImageView backIcon;
	TextView rightBtnView;
	private TextView titleView;
	// 加为好友
	TextView addFriendView;
	// 发消息
	TextView sendMessageView;
	ArrayList<ActInfoSmall> actInfos;
	ArrayList<TribeInfoSmall> tribeInfos;
	TribeSmallAdapter tribeAdapter;
	GalleryPersonInfoAdapter actAdapter;
	UserInfoVO userInfo;

	/**
	 * Read through the application singleton when the class is first initialised, so that instance
	 * must already exist. PersonInfoSetActivity compares signatures against this value to keep it
	 * out of the edit box, and substitutes it when the box is left blank.
	 */
	public static final String defaultSign = MyApplication.getInstance().getString(
			R.string.person_info_sign_default);

	TextView fixView;

	/**
	 * Both item listeners are built with this activity when the instance is constructed.
	 * setupTopBar attaches them to the two horizontal lists, and this class never sets adapters on
	 * those lists.
	 */
	private AdapterView.OnItemClickListener tribeItemListener = new PersonInfoTribeClickListener(
			this);

	private AdapterView.OnItemClickListener actItemListener = new PersonInfoActClickListener(
			this);

	HorizontalListView tribeList, actList;

	/** 用户Id */
	private String userId;

	/**
	 * Package-visible, unlike the other two request methods.
	 */
	final void loadUserInfo() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		// searchUserId names the profile being looked up; the userId key below is the signed-in
		// viewer, read together with the token from preferences.
		params.put("searchUserId", userId);
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserInfoByIsi.ihtml", params,
				new PersonInfoLoadHandler(this));
	}

	private void addFriend() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("friendUserId", userId);
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/addUserFriendByIsi.ihtml", params,
				new PersonInfoAddFriendHandler(this));
	}

	private void loadDetailedUserInfo() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("searchUserId", userId);
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserInfoDetailedByIsi.ihtml", params,
				new PersonInfoEditHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_person_info);
	}

	@Override
	protected void loadData() {
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		rightBtnView = (TextView) findViewById(R.id.tv_right_btn);
		addFriendView = (TextView) findViewById(R.id.tv_add_friend);
		sendMessageView = (TextView) findViewById(R.id.tv_send_message);
		tribeList = (HorizontalListView) findViewById(R.id.hlv_person_info_tribe);
		actList = (HorizontalListView) findViewById(R.id.hlv_person_info_act);
		nameView = (TextView) findViewById(R.id.tv_name_person_info);
		signView = (TextView) findViewById(R.id.tv_sign_person_info);
		avatarView = (ImageView) findViewById(R.id.iv_person_info);
		sexIcon = (ImageView) findViewById(R.id.iv_sex);
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		majorView = (TextView) findViewById(R.id.tv_major);
		partView = (TextView) findViewById(R.id.tv_part);
		schoolYearView = (TextView) findViewById(R.id.tv_school_year);
		fixView = (TextView) findViewById(R.id.tv_person_info_fix);
		// Each label is formatted with an empty argument, so only its caption shows until other
		// code writes the loaded values.
		birthdayView.setText(getString(R.string.person_info_age, ""));
		majorView.setText(getString(R.string.person_info_major, ""));
		partView.setText(getString(R.string.person_info_part, ""));
		schoolYearView.setText(getString(R.string.person_info_school_year, ""));
		rightBtnView.setText(getString(R.string.report_report));

	}

	@Override
	protected void bindListeners() {
		titleView.setText(R.string.person_info_title);
		// Must run after loadData, because titleView is looked up there. The userId read here
		// feeds every request and intent in this class, and it is null if the launcher omitted the
		// extra.
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
		rightBtnView.setOnClickListener(this);
		addFriendView.setOnClickListener(this);
		sendMessageView.setOnClickListener(this);
		fixView.setOnClickListener(this);
		tribeList.setOnItemClickListener(tribeItemListener);
		actList.setOnItemClickListener(actItemListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_person_info_fix:
			this.loadDetailedUserInfo();
			break;
		case R.id.tv_add_friend:
			addFriend();
			break;
		case R.id.tv_send_message:
			// The chat screen needs the loaded nickname, so the tap is ignored while userInfo is
			// still null.
			if (userInfo != null) {
				Intent intent = new Intent(this, FriendChatActivity.class);
				intent.putExtra("friendId", this.userId);
				intent.putExtra("friendName", userInfo.getNickname());
				startActivity(intent);
			}
			break;
		case R.id.tv_right_btn:
			if (userInfo != null) {
				Intent in = new Intent(this, ReportActivity.class);
				// The viewed user's id is sent both as the reported item id and as the user id.
				in.putExtra("module", 1);
				in.putExtra("infoId", userId);
				in.putExtra("userId", userId);
				this.startActivity(in);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Each time the screen returns to the foreground, for example back from chat or report, a
		// new profile request is issued before the superclass resume runs.
		loadUserInfo();
		super.onResume();
	}
}
