/*
 * Security settings screen showing a fixed placeholder for the password and the stored phone
 * number with its middle digits masked. Its rows open the password change and phone change
 * screens. The phone number is read from preferences again on every resume.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;

public class SafeActivity extends BaseActivity {

	private ImageView backView;
	private TextView titleView;

	private RelativeLayout motifyPwdLayout;
	private TextView showView;
	private RelativeLayout phoneLayout;
	private TextView phoneView;

	private String phoneNumber;

	private TextView pwdShowView;
	private TextView phoneShowView;

	private Intent intent;

	/**
	 * 将手机号码倒数第8到第5位替换为****显示，如：12345678901显示为123****8901
	 */
	private String maskPhone(String phone) {

		int len = 0;
		// A null or empty string, or any string shorter than 8 characters, is returned unchanged.
		if (TextUtils.isEmpty(phone) || (len = phone.length()) < 8) {
			return phone;
		}
		StringBuffer sb = new StringBuffer(phone);
		// Replaces index len-8 up to len-4 (exclusive). For the 11-digit example, len is 11, so
		// characters 3 to 6 become ****. An 8-character input has its first four characters
		// replaced.
		sb.replace(len - 8, len - 4, "****");
		return sb.toString();
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_safe);
	}

	@Override
	protected void loadData() {
		backView = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);

		motifyPwdLayout = (RelativeLayout) findViewById(R.id.rl_motify_pwd);
		showView = (TextView) findViewById(R.id.tv_pwd);
		pwdShowView = (TextView) findViewById(R.id.tv_pwd_show);

		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_number);
		phoneView = (TextView) findViewById(R.id.tv_phone);

		phoneShowView = (TextView) findViewById(R.id.tv_phone_show);
	}

	@Override
	protected void bindListeners() {
		titleView.setText(R.string.safe_manager_title);
		// Shows a fixed eight-asterisk placeholder rather than any stored value.
		pwdShowView.setText("********");
		showView.setText(R.string.safe_manager_pwd);
		phoneView.setText(R.string.safe_manager_pnone);
	}

	@Override
	protected void setupTopBar() {
		backView.setOnClickListener(this);
		motifyPwdLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_motify_pwd:
			intent = new Intent(this, MotifyPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_phone_number:
			intent = new Intent(this, MotifyPhoneActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Read on every resume rather than once, so a changed stored number shows when the user
		// comes back to this screen.
		phoneNumber = AppPreferences.getTelephone(this);
		phoneShowView.setText(maskPhone(phoneNumber));
		super.onResume();
	}

}
