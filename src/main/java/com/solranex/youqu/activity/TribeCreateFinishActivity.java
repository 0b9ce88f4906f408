/*
 * Final step of tribe creation. It reads the new tribe id from the "tribeID" extra and offers two
 * actions. Invite opens InviteFriendActivity for that tribe and keeps this screen underneath.
 * Finish opens TribeMainActivity for the tribe and closes this screen. The back key is swallowed,
 * so the finish button is the way off this screen.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;

/**
 * @文件名  TribeCreateFinishActivity
 * @包名    com.solranex.youqu.activity
 * @描述    注释： 部落创建好后的跳转界面，提供邀请和完成操作
 */
public class TribeCreateFinishActivity extends BaseActivity {
	private TextView titleText;
	private TextView inviteText;
	private TextView finishText;
	private String tribeId;
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_tribe_create_finish);
	}

	@Override
	protected void loadData() {
		titleText = (TextView) findViewById(R.id.tv_title);
		inviteText = (TextView) findViewById(R.id.tv_invite);
		finishText = (TextView) findViewById(R.id.tv_finish);
		titleText.setText(R.string.tribe_create_tribe);
	}

	@Override
	protected void bindListeners() {
		tribeId = this.getIntent().getStringExtra("tribeID");
	}

	@Override
	protected void setupTopBar() {		
		inviteText.setOnClickListener(this);
		finishText.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_invite:
			intent = new Intent(this, InviteFriendActivity.class);
			// receiveType is 2 and receiveId is the tribe id; isFromFinish is set to true for this
			// entry point.
			intent.putExtra("receiveType", 2);
			intent.putExtra("receiveId", tribeId);
			intent.putExtra("isFromFinish", true);
			startActivity(intent);
			break;
		case R.id.tv_finish:
			intent = new Intent(this, TribeMainActivity.class);
			// With CLEAR_TOP, if TribeMainActivity is already in this task, the activities above
			// it are removed instead of a new copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tribeID", tribeId);
			startActivity(intent);
			this.finish();
			break;
		}
	}
	
	/**
	 * 注释：屏蔽回退键
	 */
	@Override
	public void onBackPressed() {
		
	}
}
