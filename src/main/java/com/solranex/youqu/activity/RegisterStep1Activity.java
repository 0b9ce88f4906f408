/*
 * First registration step: the user enters a phone number, requests a verification code, types it
 * back, sets a password and accepts the agreement before moving to RegisterStep2Activity.
 * requestVerifyCode checks the network and the phone, stores the number in telephone and posts it
 * to the server with a RegisterVerifyHandler. This class only clears verifyCode; checkVerifyCode
 * compares the input with it to set codeVerified and the result icon. goNext requires
 * codeVerified, valid matching passwords and the agreement check, then adds telephone and password
 * to the bundle received from the previous screen. startCountDown blocks the get-code button
 * during a 60-second timer, which onDestroy cancels.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FormatUtils;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;

import java.util.regex.Pattern;

/**
 * 注册 Step 1, 账户安全验证界面
 *
 */
public class RegisterStep1Activity extends BaseActivity {

	/**
	 * 输入密码edit
	 */
	private EditText pwdEdit1;

	/**
	 * 确认密码edit
	 */
	private EditText pwdEdit2;

	/**
	 * 电话edit
	 */
	private EditText phoneEdit;

	/**
	 * 获取验证码view
	 */
	TextView getCodeView;

	private EditText codeEdit;

	/**
	 * 下一步按钮
	 */
	private TextView nextButton;

	/**
	 * 验证码验证结果
	 */
	private ImageView resultImage;

	/**
	 * 同意协议check
	 */
	private CheckBox agreementCheck;

	/**
	 * 协议链接
	 */
	private TextView agreementLink;

	/**
	 * 顶部标题
	 */
	private TextView titleView;

	/**
	 * 返回按钮
	 */
	private ImageView backView;

	/**
	 * 电话号码
	 */
	private String telephone;

	/**
	 * 密码
	 */
	private String password, confirmPassword;

	/**
	 * 验证码
	 */
	String verifyCode;

	/**
	 * 验证码是否已经验证
	 */
	private boolean codeVerified;

	/**
	 * 传到下一页的bundle
	 */
	private Bundle bundle;

	/**
	 * Null until startCountDown runs, hence the check in onDestroy.
	 */
	private VerifyCodeCountDownTimer countDownTimer;

	/**
	 * 检查密码格式是否正确
	 */
	private boolean isValidPassword(String password) {
		if (TextUtils.isEmpty(password)) {
			return false;
		}
		// Accepts 6 to 16 ASCII letters or digits: "abc123" passes, while "abc12" is too short and
		// "abc_123" fails on the underscore.
		String pwdPattern = "^[0-9a-zA-Z]{6,16}$";
		return Pattern.matches(pwdPattern, password);
	}

	/**
	 * 检查验证码是否正确
	 */
	final void checkVerifyCode(String input) {
		// Fails when no code is stored, the input is empty or the two differ. For a stored "1234",
		// input "1234" shows the correct icon and sets codeVerified, while "1235" shows the error
		// icon.
		if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(input) ||
				!verifyCode.equals(input)) {
			// An empty field clears the icon instead of marking it wrong.
			if (TextUtils.isEmpty(input)) {
				resultImage.setImageDrawable(null);
			} else {
				resultImage.setImageResource(R.drawable.icon_code_error);
			}
			codeVerified = false;
		} else {
			resultImage.setImageResource(R.drawable.icon_code_crecte);
			codeVerified = true;
		}
	}

	private void goNext() {
		// The code is checked first, so its error is shown before any password error.
		if (!codeVerified) {
			PromptUtils.showShortToast(this, R.string.register_step1_error_verifycode);
			return;
		}
		if (checkInput()) {
			if (!agreementCheck.isChecked()) {
				PromptUtils.showShortToast(this, R.string.register_step1_error_agreement);
			} else {
				Intent intent = new Intent(this,
						RegisterStep2Activity.class);
				// telephone is the number saved when the code was requested, not re-read from
				// phoneEdit. The caller must supply the "bundle" extra, since it is written to
				// here.
				bundle.putString("telephone", telephone);
				bundle.putString("userPassword", password);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * 重置状态值
	 */
	final void resetState() {
		telephone = null;
		verifyCode = null;
		codeVerified = false;
		codeEdit.setText("");
		resultImage.setImageDrawable(null);
	}

	private void requestVerifyCode() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			// State is cleared before the phone is validated, so even an invalid number drops an
			// earlier verification.
			resetState();
			String phone = phoneEdit.getText().toString().trim();
			if (!FormatUtils.isValidPhone(phone)) {
				PromptUtils.showShortToast(this, R.string.text_verify_phone_error);
			} else {
				DialogUtil.showProgress(this, false, R.string.progress_getting);
				telephone = phone;
				EncryptedRequestParams params = new EncryptedRequestParams();
				params.put("telephone", telephone);
				HttpRequestHelper.post("http://203.0.113.10:8080/youqu/verifyTelephoneByIsi.ihtml", params,
						new RegisterVerifyHandler(this));
			}
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_register_step1);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backView = (ImageView) findViewById(R.id.iv_back);
		pwdEdit1 = (EditText) findViewById(R.id.et_pwd1);
		pwdEdit2 = (EditText) findViewById(R.id.et_pwd2);
		nextButton = (TextView) findViewById(R.id.tv_next);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		getCodeView = (TextView) findViewById(R.id.tv_get_code);
		agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
		agreementLink = (TextView) findViewById(R.id.tv_agreement);
		resultImage = (ImageView) findViewById(R.id.iv_result);

		titleView.setText(getString(R.string.register_register));
	}

	@Override
	protected void bindListeners() {
		// resetState touches codeEdit and resultImage, so loadData must have run before this.
		resetState();
		bundle = getIntent().getBundleExtra("bundle");
	}

	@Override
	protected void setupTopBar() {
		backView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		resultImage.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}

	/**
	 * 检查填写内容
	 *
	 */
	public boolean checkInput() {
		password = pwdEdit1.getText().toString().trim();
		confirmPassword = pwdEdit2.getText().toString().trim();
		// Checks run in the order empty, format, match; "abc123" with "abc124" passes the first
		// two and fails on the match.
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
			PromptUtils.showShortToast(this, R.string.please_complete_info);
		} else if (!isValidPassword(password)) {
			PromptUtils.showShortToast(this, R.string.register_step1_error_pwd);
		} else if (!password.equals(confirmPassword)) {
			PromptUtils.showShortToast(this, R.string.register_step1_error_pwd_cmt);
		} else {
			return true;
		}
		return false;
	}

	public void startCountDown() {
		//设置不可点击
		getCodeView.setClickable(false);
		//总时长为60秒，间隔1秒
		countDownTimer = new VerifyCodeCountDownTimer(this, 60000L, 1000L);
		countDownTimer.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_next:
			goNext();
			break;
		case R.id.iv_result:
			// Tapping the icon clears a wrong code; a verified code is left as it is.
			if (!codeVerified) {
				codeEdit.setText("");
				resultImage.setImageDrawable(null);
			}
			break;
		case R.id.tv_get_code:
			requestVerifyCode();
			break;
		case R.id.tv_agreement:
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
