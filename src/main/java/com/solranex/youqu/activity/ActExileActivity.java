/*
 * Lets the user choose a reason for exiling an activity. Tapping the reason row opens a bottom
 * dialog with three choices. Picking one closes the dialog and shows that choice's string in
 * tvExileReason. The finish button only shows a toast.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.BottomDialog;
import com.solranex.youqu.util.PromptUtils;

/**
 * 活动放逐页面
 */
public class ActExileActivity extends BaseActivity {
	private TextView tvExileName;
	private LinearLayout llExileReason;
	private TextView tvExileReason;
	private EditText etExileDesc;
	private TextView tvExileFinish;

	private BottomDialog reasonDialog;
	private TextView tvReason1;
	private TextView tvReason2;
	private TextView tvReason3;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_exile);
	}

	@Override
	protected void loadData() {
		// Runs before the field lookups; bindListeners and setupTopBar later use the inherited
		// topBarTitle, cancelButton and quitButton.
		initTopBarViews();
		tvExileName = (TextView) findViewById(R.id.tv_act_exile_name);
		llExileReason = (LinearLayout) findViewById(R.id.ll_act_exile_reason);
		tvExileReason = (TextView) findViewById(R.id.tv_act_exile_reason);
		etExileDesc = (EditText) findViewById(R.id.et_act_exile_desc);
		tvExileFinish = (TextView) findViewById(R.id.tv_act_exile_finish);

		// 获取Dialog布局
		View bottmoDialog = View.inflate(this,
				R.layout.bottom_dialog_act_exile, null);
		tvReason1 = (TextView) bottmoDialog
				.findViewById(R.id.tv_act_exile_reason1);
		tvReason2 = (TextView) bottmoDialog
				.findViewById(R.id.tv_act_exile_reason2);
		tvReason3 = (TextView) bottmoDialog
				.findViewById(R.id.tv_act_exile_reason3);
		// 获取对话框
		reasonDialog = new BottomDialog(this, bottmoDialog);
	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText("放逐活动");
		// Only the cancel button is shown in the top bar; its id iv_cancel_top_bar is handled in
		// onClick.
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		llExileReason.setOnClickListener(this);
		tvExileFinish.setOnClickListener(this);
		tvReason1.setOnClickListener(this);
		tvReason2.setOnClickListener(this);
		tvReason3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		case R.id.ll_act_exile_reason:
			reasonDialog.showDialog();
			break;
		case R.id.tv_act_exile_finish:
			// No request is made; the button only shows a toast.
			PromptUtils.showShortText(this, "放逐..");
			break;
		case R.id.tv_act_exile_reason1:
			// Each choice closes the dialog first and then replaces any earlier reason text.
			reasonDialog.dismiss();
			tvExileReason.setText(getString(R.string.act_exile_reason1));
			break;
		case R.id.tv_act_exile_reason2:
			reasonDialog.dismiss();
			tvExileReason.setText(getString(R.string.act_exile_reason2));
			break;
		case R.id.tv_act_exile_reason3:
			reasonDialog.dismiss();
			tvExileReason.setText(getString(R.string.act_exile_reason3));
			break;
		default:
			break;
		}
	}

}
