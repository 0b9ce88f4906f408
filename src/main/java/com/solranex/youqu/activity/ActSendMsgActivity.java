/*
 * Screen where the user writes a notice and posts it to every member of an activity or of a group.
 * The intent chooses the mode, the target id and the name, and bindListeners sets the title, hint
 * and member label to match. A send click passes non-empty text to one of two methods. Each checks
 * the network, shows a progress dialog and posts the user id, token, target id and message to its
 * own endpoint, with a response handler that is given this activity.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 活动于群组发公告的界面
 */
public class ActSendMsgActivity extends BaseActivity {
	/** 标题 */
	private TextView titleText;
	/** 返回的图标 */
	private ImageView backIcon;
	/** 发送按钮 */
	private TextView sendText;
	/** 全团或群组成员的文本 */
	private TextView allMemberText;
	/** 输入内容的编辑框 */
	private EditText contentEdit;
	/** 消息的来源，区分活动或群组，1为活动 2为群组 */
	private int sourceType;
	/** 活动或群组的ID和名称 */
	private String activityId, activityName;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_send_msg);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		sendText = (TextView) findViewById(R.id.tv_send);
		allMemberText = (TextView) findViewById(R.id.tv_all_member);
		contentEdit = (EditText) findViewById(R.id.et_content);
	}

	@Override
	protected void bindListeners() {
		Intent intent = getIntent();
		// A missing extra falls back to 1, so the screen acts as the activity sender. Any value
		// other than 1 or 2 leaves the title and hint unset. Reading the views here assumes
		// loadData has already run.
		sourceType = intent.getIntExtra("fromWhere", 1);
		activityId = intent.getStringExtra("activityId");
		activityName = intent.getStringExtra("activityName");
		switch (sourceType) {
		case 1:
			titleText.setText(getString(R.string.msg_act_title));
			contentEdit.setHint(R.string.msg_act_hint);
			allMemberText.setText(getString(R.string.msg_huodong_all_member,
					activityName));
			break;
		case 2:
			titleText.setText(getString(R.string.msg_tribe_title));
			contentEdit.setHint(R.string.msg_tribe_hint);
			// Both modes use the same label string. In group mode the activityName extra carries
			// the group's name.
			allMemberText.setText(getString(R.string.msg_huodong_all_member,
					activityName));
			break;
		}
	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
		sendText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			String article = contentEdit.getText().toString();
			// TextUtils.isEmpty rejects only empty text, so text made only of spaces is still
			// sent.
			if (!TextUtils.isEmpty(article)) {
				// A sourceType other than 1 or 2 sends nothing and shows no prompt.
				switch (sourceType) {
				case 1:
					sendActivityMessage(article);
					break;
				case 2:
					sendTribeMessage(article);
					break;
				}
			} else {
				PromptUtils.showShortToast(this, R.string.msg_error_empty);
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

	/**
	 * 向群组的所有成员发送信息
	 * 
	 * @param message 要发送的内容
	 */
	private void sendTribeMessage(String message) {
		// With no network only a toast appears, and no dialog is opened.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false, R.string.progress_posting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("userId", AppPreferences.getUserId(this));
			// The group endpoint takes the id under the key tribeId, but the value comes from the
			// same activityId field that the activity sender uses.
			params.put("tribeId", activityId);
			params.put("token", AppPreferences.getToken(this));
			params.put("message", message);
			// Group sends use ActSendMsgCompleteHandler, while activity sends use
			// ActSendMsgSuccessHandler.
			HttpRequestHelper
					.post("http://203.0.113.10:8080/youqu/sendTribeMessageByIsi.ihtml", params,
							new ActSendMsgCompleteHandler(this));
		}

	}

	/**
	 * 向活动的所有成员发送信息
	 * 
	 * @param message 要发送的内容
	 */
	private void sendActivityMessage(String message) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false, R.string.progress_posting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("userId", AppPreferences.getUserId(this));
			params.put("activityId", activityId);
			params.put("token", AppPreferences.getToken(this));
			params.put("message", message);
			HttpRequestHelper
					.post("http://203.0.113.10:8080/youqu/sendActivityMessageByIsi.ihtml", params,
							new ActSendMsgSuccessHandler(this));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
