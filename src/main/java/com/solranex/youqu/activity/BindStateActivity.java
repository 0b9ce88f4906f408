/*
 * Result screen for binding or unbinding. The TypeFlag extra chooses the message, and the confirm
 * text closes the screen.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/**
 * 绑定状态的提示界面
 *
 */
public class BindStateActivity extends BaseActivity {
	/** 确定 */
	private TextView sureText;
	/** 提示内容的文本框 */
	private TextView msgText;
	/** 链接过来的类型 1为取消，2为绑定 */
	private int bindType;

	@Override
	protected void setupViews() {
		this.setContentView(R.layout.verify_thrid_bind_state);
	}

	@Override
	protected void loadData() {
		sureText = (TextView) findViewById(R.id.tv_sure);
		msgText = (TextView) findViewById(R.id.tv_bind_msg);

	}

	@Override
	protected void bindListeners() {
		// A missing TypeFlag counts as 1, the unbinding message. A value other than 1 or 2 leaves
		// the message as the layout sets it.
		bindType = getIntent().getIntExtra("TypeFlag", 1);
		switch (bindType) {
			case 1:
				msgText.setText(R.string.cancle_bind_success);
				break;
			case 2:
				msgText.setText(R.string.bind_success);
				break;
		}
	}

	@Override
	protected void setupTopBar() {
		sureText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_sure:
				finish();
				break;
		}
	}
}
