/*
 * Collects a nickname and gender, adds them to the registration bundle received from the previous
 * screen, and forwards that same bundle to RegisterStep4Activity. The back icon closes the screen,
 * and the next button runs the check and the hand-off.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.PromptUtils;

public class RegisterStep3Activity extends BaseActivity {

	private ImageView backView;// 返回
	private TextView titleView;// 标题
	private EditText nicknameInput;// 昵称
	private TextView nextView;// 下一步
	private RadioButton maleRadio;// 男

	/**
	 * Bundle received under the "bundle" extra. submitNickname writes into this object before
	 * forwarding it, so the launching intent has to supply it.
	 */
	private Bundle bundle;

	/**
	 * 点击下一步：保存昵称和性别，进入下一步
	 */
	private void submitNickname() {
		String nickname = nicknameInput.getText().toString().trim();
		// Input made only of whitespace trims to empty and is rejected with a toast instead of
		// moving on.
		if (!TextUtils.isEmpty(nickname)) {
			Intent intent = new Intent(this, RegisterStep4Activity.class);
			bundle.putString("nickname", nickname);
			// Gender is sent as 1 when the male radio button is checked and as 2 in every other
			// state, including when nothing is checked.
			if (maleRadio.isChecked()) {
				bundle.putInt("gender", 1);
			} else {
				bundle.putInt("gender", 2);
			}
			intent.putExtra("bundle", bundle);
			startActivity(intent);
		} else {
			PromptUtils.showShortToast(this,
					R.string.register_step3_error_nickname);
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_register_step3);
	}

	@Override
	protected void loadData() {
		// These lookups depend on setupViews having already set the layout.
		titleView = (TextView) findViewById(R.id.tv_title);
		backView = (ImageView) findViewById(R.id.iv_back);
		nicknameInput = (EditText) findViewById(R.id.et_nick);
		nextView = (TextView) findViewById(R.id.tv_next);
		maleRadio = (RadioButton) findViewById(R.id.rb_male);
		titleView.setText("基础信息");
	}

	@Override
	protected void bindListeners() {
		bundle = getIntent().getBundleExtra("bundle");
	}

	@Override
	protected void setupTopBar() {
		backView.setOnClickListener(this);
		nextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_next:
			submitNickname();
			break;
		default:
			break;
		}
	}

}
