/*
 * Runs password recovery up to the reset request: the user asks for a code for a phone number,
 * types it, and confirms. requestCode posts the number with ForgetVerifyHandler as the reply
 * handler. checkCode compares the typed entry with verifyCode and sets codeVerified, the flag that
 * resetPassword requires before it posts. verifyCode, checkCode, resetFields and startCountDown
 * are package-visible, so the handler, watcher and timer classes given this activity can reach
 * them.
 */
package com.solranex.youqu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 忘记密码页
 * 
 */
public class ForgetActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	TextView getCodeView;
	private TextView errorView;
	private TextView confirmView;
	private ImageView resultImage;
	private ForgetCountDownTimer countDownTimer;

	/**
	 * Phone number the current code was requested for. resetPassword sends this value, not the
	 * field's current text, so editing the field after requesting a code does not change what is
	 * reset.
	 */
	private String telephone;
	String verifyCode;
	private boolean codeVerified;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_forget);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) this.findViewById(R.id.tv_title);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		codeEdit = (EditText) this.findViewById(R.id.et_code);
		getCodeView = (TextView) this.findViewById(R.id.tv_get_code);
		errorView = (TextView) this.findViewById(R.id.tv_error);
		confirmView = (TextView) this.findViewById(R.id.tv_confirm);
		resultImage = (ImageView) this.findViewById(R.id.iv_result);
		errorView.setVisibility(View.INVISIBLE);
		titleView.setText(getString(R.string.login_forget_pwd));
	}

	@Override
	protected void bindListeners() {
		resetFields();
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new ForgetPhoneWatcher(this));
		codeEdit.addTextChangedListener(new ForgetCodeWatcher(this));
	}

	/**
	 * 校验验证码
	 * 
	 * @param code
	 *            输入的验证码
	 */
	final void checkCode(String code) {
		// All three conditions must hold: a null or empty verifyCode, as before any code has
		// arrived, never matches, not even an empty entry.
		boolean matching = !TextUtils.isEmpty(verifyCode)
				&& !TextUtils.isEmpty(code) && verifyCode.equals(code);
		if (matching) {
			resultImage.setImageResource(R.drawable.icon_code_crecte);
			codeVerified = true;
		} else {
			// An empty entry clears the icon instead of showing the error mark.
			if (TextUtils.isEmpty(code)) {
				resultImage.setImageDrawable(null);
			} else {
				resultImage.setImageResource(R.drawable.icon_code_error);
			}
			codeVerified = false;
		}
	}

	public void startCountDown() {
		getCodeView.setClickable(false);
		// The countdown runs 60000 ms with a tick every 1000 ms, so about sixty ticks; the
		// get-code view is made unclickable before it starts.
		countDownTimer = new ForgetCountDownTimer(this, 60000L, 1000L);
		countDownTimer.start();
	}

	/**
	 * 检查网络，获取验证码
	 */
	private void requestCode() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		resetFields();
		String phone = phoneEdit.getText().toString().trim();
		// An empty number sends nothing and shows no message; the fields have already been cleared
		// above.
		if (!TextUtils.isEmpty(phone)) {
			DialogUtil.showProgress(ForgetActivity.this, false,
					R.string.progress_getting);
			telephone = phone;
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("telephone", telephone);
			HttpRequestHelper.post(
					"http://203.0.113.10:8080/api/forgetPwdVerifyTelephoneByIsi.ihtml", params,
					new ForgetVerifyHandler(ForgetActivity.this));
		}
	}

	/**
	 * 检查网络，验证码正确后，重置密码
	 */
	private void resetPassword() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		// Checked after the network test, so with no connection the user sees the network message
		// even when the code is unverified.
		if (!codeVerified) {
			PromptUtils.showShortToast(this, R.string.forget_verify_error);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("telephone", telephone);
		HttpRequestHelper.post("http://203.0.113.10:8080/api/resetUserPasswordByIsi.ihtml",
				params, new ForgetResetHandler(this));
	}

	final void resetFields() {
		telephone = null;
		verifyCode = null;
		codeVerified = false;
		codeEdit.setText("");
		resultImage.setImageDrawable(null);
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_get_code:
			resetFields();
			requestCode();
			break;
		case R.id.tv_confirm:
			resetPassword();
			break;
		default:
			break;
		}
	}
}
