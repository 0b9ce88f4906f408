/*
 * Security center menu built on the inherited top bar. It hides the quit button, shows the cancel
 * button, and sends its three buttons to the phone change, password change and phone binding
 * screens.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.PromptUtils;

public class SafeManagerActivity extends BaseActivity {

	private TextView motifyPhoneButton;// 修改手机号
	private TextView motifyPwdButton;// 修改密码
	private TextView bindPhoneButton;// 绑定手机号

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_safe_manager);
	}

	@Override
	protected void loadData() {
		// This must run before bindListeners and setupTopBar use the inherited topBarTitle,
		// quitButton and cancelButton fields.
		initTopBarViews();
		motifyPhoneButton = (TextView) findViewById(R.id.btn_safe_manager_motify_phone);
		bindPhoneButton = (TextView) findViewById(R.id.btn_safe_manager_bind_phone);
		motifyPwdButton = (TextView) findViewById(R.id.btn_safe_manager_motify_pwd);

	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText("安全中心");
		quitButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		motifyPhoneButton.setOnClickListener(this);
		motifyPwdButton.setOnClickListener(this);
		bindPhoneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cancel icon in the top bar closes this screen.
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		case R.id.btn_safe_manager_motify_phone:
			startActivity(new Intent(SafeManagerActivity.this,
					MotifyPhoneActivity.class));
			break;
		case R.id.btn_safe_manager_motify_pwd:
			startActivity(new Intent(SafeManagerActivity.this,
					MotifyPwdActivity.class));
			break;
		case R.id.btn_safe_manager_bind_phone:
			// A short text prompt is shown each time, just before BindActivity opens.
			PromptUtils.showShortText(SafeManagerActivity.this,
					"如果已经绑定了手机号,就不显示该按钮!");
			startActivity(new Intent(SafeManagerActivity.this, BindActivity.class));
			break;
		default:
			break;
		}
	}

}
