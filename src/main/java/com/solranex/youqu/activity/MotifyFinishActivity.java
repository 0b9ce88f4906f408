/*
 * Completion screen shown after the bound phone number has been changed; it only fills in a fixed
 * title and the finish message and has no listeners or click handling.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/***
 * 
 * 更改绑定手机完成的界面
 *
 */
public class MotifyFinishActivity extends BaseActivity{
	private TextView titleText;
	private TextView messageText;
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_finish);
	}
	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		messageText = (TextView) findViewById(R.id.tv_message);
	}
	@Override
	protected void bindListeners() {
		titleText.setText("修改绑定手机");
		messageText.setText(R.string.motify_finish);
	}
	@Override
	protected void setupTopBar() {
		
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
