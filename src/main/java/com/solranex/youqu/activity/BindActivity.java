/*
 * First step of binding a phone number. The title is set from resources, the back icon closes the
 * screen, and the bind text starts VerifyActivity while this screen stays on the stack.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/**
 * 绑定手机号码
 *
 */
public class BindActivity extends BaseActivity {
	/** 标题 */
	private TextView titleText;
	/** 返回 */
	private ImageView backIcon;
	/** 下一步 */
	private TextView bindText;

	@Override
	protected void setupViews() {
		this.setContentView(R.layout.activity_bind);
	}

	@Override
	protected void loadData() {
		// This layout uses bind-specific view ids, and onClick switches on the same ids.
		backIcon = (ImageView) findViewById(R.id.iv_back_bind);
		titleText = (TextView) findViewById(R.id.tv_title_bind);
		bindText = (TextView) findViewById(R.id.tv_bind);
		titleText.setText(R.string.text_bind);
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
		bindText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.iv_back_bind:
				finish();
				break;
			case R.id.tv_bind:
				// This screen is not finished here, so going back from VerifyActivity returns to
				// it.
				intent = new Intent(BindActivity.this, VerifyActivity.class);
				startActivity(intent);
				break;
		}
	}
}
