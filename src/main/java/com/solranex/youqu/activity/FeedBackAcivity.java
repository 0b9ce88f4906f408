/*
 * Collects free-text feedback and posts it to the server with the stored user id and token. The
 * send button trims the text and shows a prompt when nothing is left. Otherwise it calls
 * submitFeedback, which sends an encrypted POST whose reply is handled by FeedBackHandler.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 意见反馈界面
 * 
 */
public class FeedBackAcivity extends BaseActivity {
	private ImageView backButton;
	private Button sendButton;
	EditText contentEditText;

	@Override
	protected void setupViews() {
		this.setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void loadData() {
		backButton = ((ImageView) this.findViewById(R.id.iv_feed_back));
		contentEditText = (EditText) this.findViewById(R.id.et_feed_back);
		sendButton = ((Button) this.findViewById(R.id.btn_send_feedback));
	}

	@Override
	protected void bindListeners() {
		sendButton.setText(R.string.send);
	}

	/**
	 * Only builds and sends the request; any reaction to the reply, success or error, is left to
	 * FeedBackHandler, which receives this activity.
	 */
	private void submitFeedback(String feedback) {
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(FeedBackAcivity.this));
		params.put("details", feedback);
		params.put("token", AppPreferences.getToken(FeedBackAcivity.this));
		HttpRequestHelper.post("http://203.0.113.10:8080/api/addFeedbackByIsi.ihtml", params,
				new FeedBackHandler(FeedBackAcivity.this));
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_feed_back:
			finish();
			break;
		case R.id.btn_send_feedback:
			// Trimming means input made only of spaces or newlines counts as empty: "  \n" becomes
			// "" and brings up the prompt instead of a request.
			String feedbackContent = contentEditText.getText().toString()
					.trim();
			if (feedbackContent.equals("") || feedbackContent == null) {
				PromptUtils.showShortToast(this, R.string.feedback_contant);
			} else {
				submitFeedback(feedbackContent);
			}
			break;
		default:
			break;
		}
	}
}
