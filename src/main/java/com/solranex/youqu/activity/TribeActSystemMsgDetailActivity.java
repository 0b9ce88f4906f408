/*
 * Shows one message passed as a serialized CategoryMessage under the "message" extra: a detail
 * title, a relative creation time, the name from getDynamicName, and the body text. If the
 * message's isRead value is "0", the screen posts the user id, token and message id to the read
 * endpoint as soon as it binds. The response goes to TribeActSystemMsgDetailHandler.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.model.CategoryMessage;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * @文件名 TribeActSystemMsgDetailActivity
 * @包名 com.solranex.youqu.activity
 * @描述 注释：此界面为消息详情界面
 */
public class TribeActSystemMsgDetailActivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleText;
	private TextView timeText;
	private TextView nameText;
	private TextView contentText;
	/**
	 * Copied from the message in bindListeners; markMessageRead sends this value.
	 */
	private int messageId;
	private CategoryMessage message;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_msg_detail);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		timeText = (TextView) findViewById(R.id.tv_msg_time);
		nameText = (TextView) findViewById(R.id.tv_msg_name);
		contentText = (TextView) findViewById(R.id.tv_msg_contant);
	}

	@Override
	protected void bindListeners() {
		message = (CategoryMessage) getIntent().getSerializableExtra("message");
		messageId = message.getMessageId();
		titleText.setText(R.string.mailbox_msg_detail);
		// The time text takes two timestamps from the message, createTime and systemTime.
		// TimeFormat.formatRelativeTime combines them, and the result fills the mailbox_msg_time
		// format string.
		timeText.setText(getString(
				R.string.mailbox_msg_time,
				TimeFormat.formatRelativeTime(
						message.getCreateTime(),
						message.getSystemTime())));
		nameText.setText(getString(R.string.mailbox_msg_name,
				message.getDynamicName()));
		if (message != null) {
			contentText.setText(message.getMessage());
		} else {
			contentText.setText("");
		}
		// isRead is compared as a string. Only exactly "0" sends the read request; any other
		// value, such as "1", posts nothing.
		if (message.getIsRead().equals("0")) {
			markMessageRead();
		}
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	/**
	 * 注释：标记消息已读
	 */
	private void markMessageRead() {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("messageId", messageId);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/messageReadByIsi.ihtml", params,
				new TribeActSystemMsgDetailHandler(this));
	}
}
