/*
 * Confirmation screen for sent feedback. It reuses the shared finish layout, fills in the feedback
 * title and message, and closes itself when the finish button is tapped.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.PromptUtils;

public class FeedBackSuccessAcivity extends BaseActivity {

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
	}

	@Override
	protected void bindListeners() {
		titleView.setText("意见反馈");
		messageView.setText(R.string.act_feedback_finish);
	}

	@Override
	protected void setupTopBar() {
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_finish:
			// Shows a short toast and closes; no result is set for the previous screen.
			PromptUtils.showShortText(this, "确定");
			finish();
			break;

		default:
			break;
		}
	}

	
}
