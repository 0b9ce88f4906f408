/*
 * Completion screen after a password change. It reuses the finish layout with its own title,
 * message and a finish button.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

public class MotifyPwdFinishActivity extends BaseActivity{
	private TextView titleText;
	private TextView messageText;
	private TextView finishButton;
	
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_finish);
	}
	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		messageText = (TextView) findViewById(R.id.tv_message);
		finishButton = (TextView) findViewById(R.id.tv_finish);
	}
	@Override
	protected void bindListeners() {
		titleText.setText("修改密码");
		finishButton.setText("完成");
		messageText.setText(R.string.motify_pwd_finish_info);
	}
	@Override
	protected void setupTopBar() {
		// The finish button is the only way to leave, because onBackPressed is overridden to do
		// nothing.
		finishButton.setOnClickListener(new FinishClickListener(this));
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onBackPressed() {
		
	}
}
