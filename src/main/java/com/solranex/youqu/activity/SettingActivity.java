/*
 * Shows the settings screen. It labels the security, binding and identity-verification rows, asks
 * the server for the user's account status, and opens the matching screen when a row is tapped.
 * The status request sends the stored token and user id, and AccountStatusHandler2 gets the reply
 * along with this activity. bindListeners and setupTopBar both use view fields that loadData fills
 * in, so those lookups must already have run.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.GetUserAccountStatusVO;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

	private ImageView backView;
	private TextView titleText;
	private LinearLayout securityLayout;
	private TextView securityText;
	private LinearLayout bindLayout;
	private TextView bindText;
	/**
	 * Package-visible, unlike the other row layouts.
	 */
	LinearLayout verifyLayout;// 账号认证
	private TextView uploadImgText;
	GetUserAccountStatusVO accountStatus;

	/**
	 * Returns early with a toast when there is no network, so the progress dialog is only shown
	 * when a request is actually posted.
	 */
	private void loadAccountStatus() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		// The progress dialog is opened here, before the post is made.
		DialogUtil.showProgress(this, false,
				R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("token", AppPreferences.getToken(this));
		params.put("userId", AppPreferences.getUserId(this));
		// AccountStatusHandler2 is handed this activity along with the server's reply.
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getUserAccountStatusByIsi.ihtml", params,
				new AccountStatusHandler2(this));
	}


	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_seting);
	}

	@Override
	protected void loadData() {
		backView = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		securityText = (TextView) findViewById(R.id.tv_security);
		bindText = (TextView) findViewById(R.id.tv_bind);
		uploadImgText = (TextView) findViewById(R.id.tv_upload_img);

		securityLayout = (LinearLayout) findViewById(R.id.ll_security);
		bindLayout = (LinearLayout) findViewById(R.id.ll_bind);
		verifyLayout = (LinearLayout) findViewById(R.id.ll_verify);
	}

	@Override
	protected void bindListeners() {
		// Sends a fresh status request on every call and then sets the fixed labels. The labels
		// need the text views that loadData looked up.
		loadAccountStatus();
		titleText.setText(R.string.main_menu_setting);
		securityText.setText(R.string.safe_manager_title);
		bindText.setText(R.string.setting_bing);
		uploadImgText.setText(R.string.identity_verify);
	}

	@Override
	protected void setupTopBar() {
		// All four views share this activity as their listener, and onClick tells them apart by
		// view id.
		backView.setOnClickListener(this);
		securityLayout.setOnClickListener(this);
		bindLayout.setOnClickListener(this);
		verifyLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_security:// 安全管理
			startActivity(new Intent(this, SafeActivity.class));
			break;
		case R.id.ll_bind:// 绑定管理
			startActivity(new Intent(this, AccountBindActivity.class));
			break;
		case R.id.ll_verify:// 验证认证
			// The verification screen gets isFromRegister set to true every time it is opened from
			// here.
			Intent toUpLoadVerify = new Intent(SettingActivity.this, UpLoadVerifyActivity.class);
			toUpLoadVerify.putExtra("isFromRegister", true);
			startActivity(toUpLoadVerify);
			break;
		// Taps on any other view are ignored.
		default:
			break;
		}
	}
}
