/*
 * Final screen of password recovery. It reuses the shared finish layout with the forgot-password
 * title, a success message and a back-to-login label. The Back key is swallowed, so the finish
 * button is what closes it.
 */
package com.solranex.youqu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/**
 * 新密码设置成功页
 * 
 */
public class ForgetFinishActivity extends BaseActivity {

	private TextView titleView;
	private TextView messageView;
	private TextView finishButton;

	@Override
	protected void setupViews() {
		this.setContentView(R.layout.activity_finish);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) this.findViewById(R.id.tv_title);
		messageView = (TextView) this.findViewById(R.id.tv_message);
		finishButton = (TextView) this.findViewById(R.id.tv_finish);
		titleView.setText(getString(R.string.login_forget_pwd));
		messageView.setText(getString(R.string.forget_finish_msg));
		finishButton.setText(getString(R.string.forget_finish_login));
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void setupTopBar() {
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_finish:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back before the default handling runs, so Back never closes
			// this activity; other keys fall through to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
