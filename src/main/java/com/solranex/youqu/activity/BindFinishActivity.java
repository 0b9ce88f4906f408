/*
 * Confirmation screen shown after a phone number is bound. Its only way out is the finish text,
 * because the back key is swallowed.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/**
 * 绑定成功界面
 */
public class BindFinishActivity extends BaseActivity {
	/** 标题 */
	private TextView titleText;
	/** 完成 */
	private TextView finishText;

	@Override
	protected void setupViews() {
		this.setContentView(R.layout.activity_bind_finish);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		finishText = (TextView) findViewById(R.id.tv_bind_finish);
		titleText.setText(getString(R.string.safe_manager_motify_phone));
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void setupTopBar() {
		finishText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind_finish:
			finish();
			break;

		}
	}

	/**
	 * This empty override ignores the back key, so only the finish text closes the screen.
	 */
	@Override
	public void onBackPressed() {

	}
}
