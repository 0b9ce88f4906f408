/*
 * Shows a user's profile to someone deciding on a member check, with a pass button that submits
 * the approval and a button that opens a chat. The launching intent supplies the target userId,
 * the check context (memberId, checkType, dynamicId) and the current checkStatus. checkStatus
 * decides which of the two buttons is hidden, and the profile request goes out as soon as these
 * extras are read. Passing posts status 2 with the stored context to the member-check endpoint,
 * and the result goes to a handler built around this activity.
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
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.HorizontalListView;
import com.solranex.youqu.model.ActInfoSmall;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.TribeInfoSmall;
import com.solranex.youqu.vo.UserInfoVO;

import java.util.ArrayList;

public class PersonInfoAddTribeActivity extends BaseActivity {

	TextView nameView, signView;
	ImageView avatarView, sexIcon;
	TextView birthdayView, majorView, partView, schoolYearView;
	private ImageView cancelIcon;
	private TextView titleView;
	TextView sendMessageView, passView;
	ArrayList<ActInfoSmall> actInfos;
	ArrayList<TribeInfoSmall> tribeInfos;
	TribeSmallAdapter tribeAdapter;
	GalleryPersonInfoAdapter actAdapter;
	UserInfoVO userInfo;

	private AdapterView.OnItemClickListener tribeItemListener = new PersonInfoAddTribeTribeClickListener(
			this);

	private AdapterView.OnItemClickListener actItemListener = new PersonInfoAddTribeActClickListener(
			this);

	HorizontalListView tribeList, actList;

	/** 用户Id */
	private String userId;
	/**
	 * These three values are only copied from the intent and sent back unchanged in the pass
	 * request.
	 */
	private String memberId;
	private String checkType;

	private String dynamicId;

	private void loadUserInfo() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("searchUserId", userId);
		params.put("token", AppPreferences.getToken(getBaseActivity()));
		params.put("userId", AppPreferences.getUserId(getBaseActivity()));

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserInfoByIsi.ihtml", params,
				new PersonInfoAddTribeLoadHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_person_info_add_tribe);
	}

	@Override
	protected void loadData() {
		cancelIcon = (ImageView) findViewById(R.id.iv_cancel_person_info);
		titleView = (TextView) findViewById(R.id.tv_title_person_info);
		sendMessageView = (TextView) findViewById(R.id.tv_send_message);
		passView = (TextView) findViewById(R.id.tv_pass);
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
	}

	@Override
	protected void bindListeners() {
		titleView.setText(R.string.person_info_title);
		userId = getIntent().getStringExtra("userId");
		checkType = getIntent().getStringExtra("checkType");
		dynamicId = getIntent().getStringExtra("dynamicId");
		memberId = getIntent().getStringExtra("memberId");
		// Defaults to 1 when the extra is absent. With 1 the chat button is hidden and pass stays
		// visible. With 2 the pass button is hidden and chat stays visible. Any other value leaves
		// both buttons visible.
		int checkStatus = getIntent().getIntExtra("checkStatus", 1);
		switch (checkStatus) {
		case 1:
			sendMessageView.setVisibility(View.GONE);
			break;
		case 2:// 2.已通过
			passView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Sent after the extras are read because the request carries userId. This class issues it
		// only here, not from onResume.
		loadUserInfo();

		// Each label is filled by formatting its string resource with a fixed value.
		birthdayView.setText(String.format(getString(R.string.person_info_birthday), "1990-12-21"));
		majorView.setText(String.format(getString(R.string.person_info_major), "土木工程"));
		partView.setText(String.format(getString(R.string.person_info_part), "计算机"));
		schoolYearView.setText(String.format(getString(R.string.person_info_school_year), "2011"));
	}

	@Override
	protected void setupTopBar() {
		cancelIcon.setOnClickListener(this);
		sendMessageView.setOnClickListener(this);
		passView.setOnClickListener(this);
		tribeList.setOnItemClickListener(tribeItemListener);
		actList.setOnItemClickListener(actItemListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_message:
			// userInfo is never assigned in this class, so the tap does nothing until code
			// elsewhere sets it with the loaded profile.
			if (userInfo != null) {
				Intent intent = new Intent(this, FriendChatActivity.class);
				intent.putExtra("friendId", this.userId);
				intent.putExtra("friendName", userInfo.getNickname());
				startActivity(intent);
			}
			break;
		case R.id.tv_pass:
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("userId", AppPreferences.getUserId(getBaseActivity()));
			params.put("token", AppPreferences.getToken(getBaseActivity()));
			params.put("memberId", memberId);
			params.put("checkType", checkType);
			params.put("dynamicId", dynamicId);
			// The pass action always submits status 2, the same value that hides the pass button
			// when it arrives as checkStatus. This method itself does not hide the button after
			// sending.
			params.put("checkStatus", 2);
			HttpRequestHelper.post(
					"http://203.0.113.10:8080/youqu/checkActivityMemberByIsi.ihtml", params,
					new PersonInfoAddTribePassHandler(this));
			break;
		case R.id.iv_cancel_person_info:
			finish();
			break;
		default:
			break;
		}
	}
}
