/*
 * Password change form. It reads the old, new and confirmation fields, checks them in a fixed
 * order, and shows the first failure as a toast. Only when every check passes does it post the old
 * and new passwords with the user id and token, and MotifyPwdResponseHandler handles the reply.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.PromptUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MotifyPwdActivity extends BaseActivity{

	private EditText oldPwdEdit, newPwdEdit, surePwdEdit;
	private TextView errorText, submitButton;
	
	private String oldPassword, newPassword, surePassword;
	
	/**
	 * Accepts 6 to 16 ASCII letters or digits and nothing else: abc123 passes, while abc12 and
	 * abc_123 fail. password must not be null.
	 */
	public static boolean isValidPassword(String password) {
		if(!password.equals("")){
			Pattern pattern = Pattern.compile("[a-zA-Z\\d]{6,16}");
			Matcher matcher = pattern.matcher(password);
			if (matcher.matches()) {
				return true;
			} 
		}
		return false;
	}
	
	private void submitNewPassword() {

		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		// The stored user id is parsed to an int, and a non-numeric value throws
		// NumberFormatException.
		params.put("userId", Integer.valueOf(AppPreferences.getUserId(this)).intValue());
		params.put("userPassword", oldPassword);
		params.put("newPassword", newPassword);
		params.put("token", AppPreferences.getToken(this));

		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/alterPasswordByIsi.ihtml", params,new MotifyPwdResponseHandler(this));
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_motify_pwd);
	}

	@Override
	protected void loadData() {
		// Fills the inherited top bar fields that bindListeners and setupTopBar use.
		initTopBarViews();
		oldPwdEdit = (EditText) findViewById(R.id.et_motify_pwd_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.et_motify_pwd_new_pwd);
		surePwdEdit = (EditText) findViewById(R.id.et_motify_pwd_sure_pwd);
		errorText = (TextView) findViewById(R.id.tv_motify_pwd_error_info);
		submitButton = (TextView) findViewById(R.id.btn_motify_pwd_submit);
	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText(R.string.safe_manager_motify_pwd);
		quitButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_motify_pwd_submit:
			// The values are trimmed, so spaces around a password are neither checked nor sent.
			oldPassword=oldPwdEdit.getText().toString().trim();
			newPassword=newPwdEdit.getText().toString().trim();
			surePassword=surePwdEdit.getText().toString().trim();
			// The checks run in this order: old password present, new password present, new
			// differs from old, new matches the format, confirmation present, confirmation equals
			// new.
			if(oldPassword.equals("")){
				PromptUtils.showShortToast(this, R.string.motify_pwd_old_pwd);
			}else if (newPassword == null || newPassword.equals("")) {
				PromptUtils.showShortToast(this, R.string.motify_pwd_new_pwd);
			} else if (newPassword.equals(oldPassword)) {
				PromptUtils.showShortToast(this, R.string.motify_pwd_verify);
			} else if (!isValidPassword(newPassword)) {
				PromptUtils.showShortToast(this, R.string.motify_pwd_reg_pwd);
			} else if (surePassword == null || surePassword.equals("")) {
				PromptUtils.showShortToast(this, R.string.motify_pwd_sure_pwd);
			} else if (!surePassword.equals(newPassword)) {
				PromptUtils.showShortToast(this, R.string.motify_pwd_diffrent);
			}else{
				submitNewPassword();
			}
			break;
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		default:
			break;
		}
	}
}
