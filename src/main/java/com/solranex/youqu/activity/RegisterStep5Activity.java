/*
 * Registration-complete screen that offers identity verification or a direct move to the main
 * screen. When it starts, it finishes the login screen and all four earlier registration steps. It
 * also ignores the back key, so the user can leave only through one of its two buttons.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;

public class RegisterStep5Activity extends BaseActivity {

	private TextView titleView;// 标题
	private TextView toVerifyView;// 去认证
	private TextView toMainView;// 暂不认证，回到主界面

	/**
	 * 完成前面的页面
	 */
	private void finishPreviousActivities() {
		// Each screen is found by name in the application's registry and finished only if it is
		// still present.
		MyApplication application = (MyApplication) this.getApplication();
		BaseActivity act = (BaseActivity) application
				.findActivity("LoginActivity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep1Activity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep2Activity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep3Activity");
		if (act != null) {
			act.finish();
		}
		act = (BaseActivity) application.findActivity("RegisterStep4Activity");
		if (act != null) {
			act.finish();
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_register_step5);
	}

	@Override
	protected void loadData() {
		titleView = (TextView) findViewById(R.id.tv_title);
		toVerifyView = (TextView) findViewById(R.id.tv_to_verify);
		toMainView = (TextView) findViewById(R.id.tv_to_main);

		titleView.setText(getString(R.string.register_register));
	}

	@Override
	protected void bindListeners() {
		finishPreviousActivities();

	}

	@Override
	protected void setupTopBar() {
		toVerifyView.setOnClickListener(this);
		toMainView.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// 注册完成页禁止返回
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_to_verify:
			// This screen is not finished here, so returning from verification lands back on it.
			Intent intent = new Intent(RegisterStep5Activity.this,
					IdentityVerifyActivity.class);
			intent.putExtra("isFromRegister", true);
			startActivity(intent);
			break;
		case R.id.tv_to_main:
			// Finishing right after starting MainActivity removes this screen, so going back from
			// the main screen does not return here.
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		default:
			break;
		}

	}

}
