/*
 * Screen for changing the user's phone number after a code check. Get-code resets state, reads the
 * trimmed phone number and, when a network is available, posts it with VerifyTelephoneHandler.
 * checkCode compares a typed code with the code field and records the match in codeValid. Confirm
 * posts the phone number with the stored user ID and token only when codeValid is true.
 * startCountdown disables the get-code button and runs a 60-second timer, which onDestroy cancels.
 */
package com.solranex.youqu.activity;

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

public class VerifyActivity extends BaseActivity {

	/**
	 * Set to null by resetFields; checkCode treats null or empty as no match.
	 */
	String code;

	String phone;

	/**
	 * Only checkCode sets this true. resetFields and a mismatch clear it, and changePhone refuses
	 * to send without it.
	 */
	private boolean codeValid;

	private TextView errorView, rightButton, titleView, confirmButton;

	private ImageView resultIcon, backButton;

	private EditText phoneInput, codeInput;

	TextView getCodeButton;

	private VerifyCountDownTimer countDownTimer;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_verify_phone);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (TextView) findViewById(R.id.tv_right_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		getCodeButton = (TextView) findViewById(R.id.tv_get_code);
		errorView = (TextView) findViewById(R.id.tv_error);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		resultIcon = (ImageView) findViewById(R.id.iv_result);
		errorView.setVisibility(View.INVISIBLE);
		titleView.setText(getString(R.string.safe_manager_motify_phone));
		backButton.setVisibility(View.GONE);
		rightButton.setText(getString(R.string.cancel));
	}

	@Override
	protected void bindListeners() {
		resetFields();
	}

	/**
	 * Runs at start and on every get-code tap, so a new request discards the previous phone, code
	 * and validity.
	 */
	final void resetFields() {
		phone = null;
		code = null;

		codeValid = false;

		codeInput.setText("");
		resultIcon.setImageDrawable(null);
	}

	@Override
	protected void setupTopBar() {
		getCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
	}

	public void startCountdown() {
		getCodeButton.setClickable(false);
		// A 60 000 ms countdown with a 1000 ms tick interval.
		countDownTimer = new VerifyCountDownTimer(this, 60 * 1000, 1000);
		countDownTimer.start();
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right_btn:
			this.finish();
			break;
		case R.id.tv_confirm:
			changePhone();
			break;
		case R.id.tv_get_code:
			resetFields();
			phone = phoneInput.getText().toString().trim();
			if (!TextUtils.isEmpty(phone)) {
				sendCode();
			} else {
				PromptUtils.showShortToast(this,
						R.string.text_verify_phone_error);
			}
			break;
		default:
			break;
		}
	}

	private void sendCode() {
		// Without a network the request is skipped and a toast is shown instead; no progress
		// dialog is opened.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.progress_getting);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("telephone", phone);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/verifyTelephoneByIsi.ihtml", params,
				new VerifyTelephoneHandler(this));
	}

	private void changePhone() {
		if (!codeValid) {
			PromptUtils.showShortToast(this, R.string.forget_verify_error);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("telephone", phone);
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/alterTelephoneByIsi.ihtml", params,
				new VerifyBindHandler(this));
	}

	final void checkCode(String code) {
		// Both codes must be non-empty and equal. For example, with 1234 stored, typing 1234 shows
		// the correct icon, typing 12 shows the error icon, and an empty input clears the icon.
		if (!TextUtils.isEmpty(this.code) && !TextUtils.isEmpty(code)
				&& this.code.equals(code)) {
			resultIcon.setImageResource(R.drawable.icon_code_crecte);
			codeValid = true;
		} else {
			if (TextUtils.isEmpty(code)) {
				resultIcon.setImageDrawable(null);
			} else {
				resultIcon.setImageResource(R.drawable.icon_code_error);
			}
			codeValid = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from ticking after the screen is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
