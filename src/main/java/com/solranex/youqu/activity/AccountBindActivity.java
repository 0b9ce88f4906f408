/*
 * Lets the signed-in user bind and unbind Weibo, QQ and Weixin accounts. On start it clears the
 * pending Weixin state, posts for the current bind status and prepares the Weibo SSO objects. A
 * tap on a service row stores that service's code in bindType and opens either an unbind
 * confirmation or a bind hint. Every dialog button routes back into onClick: confirming a hint
 * starts the matching third-party login, and confirming unbind posts a release request.
 * bindAccount and continueBind post openId with bindType to their own endpoints. Weixin codes
 * arrive through the static pendingBind fields, which onResume turns into an access-token request.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.GetThridBindStateVO;

public class AccountBindActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleText;
	private RelativeLayout weiboLayout;
	private TextView weiboBindText;
	private RelativeLayout qqLayout;
	private TextView qqBindText;
	private RelativeLayout weixinLayout;
	private TextView weixinBindText;

	/**
	 * Not assigned in this class. While it is null, taps on the three service rows do nothing, and
	 * updateBindText dereferences it without a check.
	 */
	GetThridBindStateVO bindState;

	/**
	 * Each of the four dialogs is created on first use and then reused, and all of their buttons
	 * are wired to this activity's onClick.
	 */
	private Dialog hintDialog;
	private TextView hintTitle;

	private Dialog continueDialog;
	private TextView continueTitle;

	private Dialog unbindDialog;
	private TextView unbindInfo;

	private Dialog successDialog;

	private com.sina.weibo.sdk.a.a_2 weiboAuth;
	com.sina.weibo.sdk.a.b weiboAuthInfo;
	private com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;

	private com.tencent.b.b.h.a_2 weixinApi;

	/**
	 * Static, so it outlives this activity instance and is created only once, on the first QQ
	 * login.
	 */
	public static com.tencent.tauth.c mTencent;

	/**
	 * Public and static, so they can be written without a reference to this activity. onResume
	 * turns a true flag into one token request using pendingBindCode and then resets both.
	 */
	public static boolean pendingBind = false;
	public static String pendingBindCode;

	/**
	 * Selects the service for the dialogs and requests: 1 is QQ, 2 is Weixin and 3 is Weibo, as
	 * the switches in onClick and the dialog methods use it. It is also sent as the type
	 * parameter.
	 */
	int bindType;
	/**
	 * Not assigned in this class. bindAccount and continueBind send whatever value it holds.
	 */
	String openId;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_account_bind);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView)findViewById(R.id.iv_back);
		titleText = (TextView)findViewById(R.id.tv_title);
		weiboLayout = (RelativeLayout)findViewById(R.id.rl_weibo);
		weiboBindText = (TextView)findViewById(R.id.tv_weibo_bind);
		qqLayout = (RelativeLayout)findViewById(R.id.rl_qq);
		qqBindText = (TextView)findViewById(R.id.tv_qq_bind);
		weixinLayout = (RelativeLayout)findViewById(R.id.rl_weixin);
		weixinBindText = (TextView)findViewById(R.id.tv_weixin_bind);
	}

	@Override
	protected void bindListeners() {
		// Clearing the static pending state here drops any Weixin code left over from an earlier
		// instance before the status request starts.
		pendingBind = false;
		pendingBindCode = " ";
		loadBindState();
		initWeibo();
		titleText.setText(R.string.setting_bing);
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
	}

	/**
	 * A flag equal to 1 shows the unbind label in gray. Any other value, including 0, shows the
	 * bind label in blue. bindState must be non-null before this is called.
	 */
	protected void updateBindText() {
		if (bindState.getWeiboThird() == 1) {
			weiboBindText.setText(R.string.unbind);
			weiboBindText.setTextColor(getResources().getColor(R.color.gray_999));
		} else {
			weiboBindText.setText(R.string.bind);
			weiboBindText.setTextColor(getResources().getColor(R.color.blue));
		}
		if (bindState.getQqThird() == 1) {
			qqBindText.setText(R.string.unbind);
			qqBindText.setTextColor(getResources().getColor(R.color.gray_999));
		} else {
			qqBindText.setText(R.string.bind);
			qqBindText.setTextColor(getResources().getColor(R.color.blue));
		}
		if (bindState.getWeixinThird() == 1) {
			weixinBindText.setText(R.string.unbind);
			weixinBindText.setTextColor(getResources().getColor(R.color.gray_999));
		} else {
			weixinBindText.setText(R.string.bind);
			weixinBindText.setTextColor(getResources().getColor(R.color.blue));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards results to the Weibo SSO handler, which stays null until initWeibo runs.
		if (weiboSsoHandler != null) {
			weiboSsoHandler.a(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_weibo:
			bindType = 3;
			// A null bindState means the status has not arrived yet, so the tap is ignored.
			// Otherwise the service's flag picks between the unbind confirmation and the bind
			// hint.
			if (bindState != null) {
				if (bindState.getWeiboThird() == 0) {
					showUnbindDialog();
				} else {
					showHintDialog();
				}
			}
			break;
		case R.id.rl_qq:
			bindType = 1;
			if (bindState != null) {
				if (bindState.getQqThird() == 0) {
					showUnbindDialog();
				} else {
					showHintDialog();
				}
			}
			break;
		case R.id.rl_weixin:
			bindType = 2;
			if (bindState != null) {
				if (bindState.getWeixinThird() == 0) {
					showUnbindDialog();
				} else {
					showHintDialog();
				}
			}
			break;
		case R.id.tv_cancel_hint_dlg:
			hintDialog.dismiss();
			break;
		// The hint dialog is dismissed first. Then bindType, left by the row tap that opened the
		// dialog, chooses which login starts.
		case R.id.tv_confirm_hint_dlg:
			hintDialog.dismiss();
			switch (bindType) {
			case 1:
				loginQq();
				break;
			case 2:
				loginWeixin();
				break;
			case 3:
				// weiboSsoHandler is created in initWeibo, which bindListeners calls, so this
				// branch depends on that having run.
				weiboSsoHandler.a(new WeiboAuthListener(this));
				break;
			}
			break;
		case R.id.tv_confirm_success_dlg:
			successDialog.dismiss();
			break;
		case R.id.tv_cancel_continue_dlg:
			continueDialog.dismiss();
			break;
		case R.id.tv_confirm_continue_dlg:
			continueDialog.dismiss();
			continueBind();
			break;
		case R.id.tv_cancel_unbind_dlg:
			unbindDialog.dismiss();
			break;
		case R.id.tv_confirm_unbind_dlg:
			unbindDialog.dismiss();
			unbindAccount();
			break;
		}
	}

	@Override
	public void onResume() {
		// The token request runs before super.onResume. The flag is cleared right after, so a
		// later resume does not send the same code again.
		if (pendingBind) {
			requestWeixinToken(pendingBindCode);
			pendingBind = false;
			pendingBindCode = " ";
		}
		super.onResume();
	}

	private void showHintDialog() {
		// Only the title changes with bindType. A bindType outside 1 to 3 would keep whatever
		// title the previous call set.
		if (hintDialog == null) {
			hintDialog = new Dialog(this);
			hintDialog.getWindow().requestFeature(1);
			hintDialog.setCancelable(true);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_hint, null);
			hintTitle = (TextView)view.findViewById(R.id.tv_title_hint_dlg);
			TextView confirmText = (TextView)view.findViewById(R.id.tv_confirm_hint_dlg);
			TextView cancelText = (TextView)view.findViewById(R.id.tv_cancel_hint_dlg);
			confirmText.setOnClickListener(this);
			cancelText.setOnClickListener(this);
			hintDialog.setContentView(view);
		}
		switch (bindType) {
		case 1:
			hintTitle.setText(getString(R.string.bind_title_qq));
			break;
		case 2:
			hintTitle.setText(getString(R.string.bind_title_weixin));
			break;
		case 3:
			hintTitle.setText(getString(R.string.bind_title_weibo));
			break;
		}
		hintDialog.show();
	}

	/**
	 * Package-visible and never called in this class. Its confirm button leads through onClick to
	 * continueBind.
	 */
	final void showContinueDialog() {
		if (continueDialog == null) {
			continueDialog = new Dialog(this);
			continueDialog.getWindow().requestFeature(1);
			continueDialog.setCancelable(true);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_continue_bind, null);
			continueTitle = (TextView)view.findViewById(R.id.tv_title_continue_dlg);
			TextView confirmText = (TextView)view.findViewById(R.id.tv_confirm_continue_dlg);
			TextView cancelText = (TextView)view.findViewById(R.id.tv_cancel_continue_dlg);
			confirmText.setOnClickListener(this);
			cancelText.setOnClickListener(this);
			continueDialog.setContentView(view);
		}
		switch (bindType) {
		case 1:
			continueTitle.setText(getString(R.string.bind_title_qq));
			break;
		case 2:
			continueTitle.setText(getString(R.string.bind_title_weixin));
			break;
		case 3:
			continueTitle.setText(getString(R.string.bind_title_weibo));
			break;
		}
		continueDialog.show();
	}

	private void showUnbindDialog() {
		if (unbindDialog == null) {
			unbindDialog = new Dialog(this);
			unbindDialog.getWindow().requestFeature(1);
			unbindDialog.setCancelable(true);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_unbind, null);
			unbindInfo = (TextView)view.findViewById(R.id.tv_info_unbind_dlg);
			TextView confirmText = (TextView)view.findViewById(R.id.tv_confirm_unbind_dlg);
			TextView cancelText = (TextView)view.findViewById(R.id.tv_cancel_unbind_dlg);
			confirmText.setOnClickListener(this);
			cancelText.setOnClickListener(this);
			unbindDialog.setContentView(view);
		}
		switch (bindType) {
		case 1:
			unbindInfo.setText(getString(R.string.bind_info_unbind_dlg_qq));
			break;
		case 2:
			unbindInfo.setText(getString(R.string.bind_info_unbind_dlg_weixin));
			break;
		case 3:
			unbindInfo.setText(getString(R.string.bind_info_unbind_dlg_weibo));
			break;
		}
		unbindDialog.show();
	}

	/**
	 * Package-visible and never called in this class. Its single button only dismisses it.
	 */
	final void showSuccessDialog() {
		if (successDialog == null) {
			successDialog = new Dialog(this);
			successDialog.getWindow().requestFeature(1);
			successDialog.setCancelable(true);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_success, null);
			TextView confirmText = (TextView)view.findViewById(R.id.tv_confirm_success_dlg);
			confirmText.setOnClickListener(this);
			successDialog.setContentView(view);
		}
		successDialog.show();
	}

	/**
	 * Builds the Weibo auth info with a redirect URL and a comma-separated permission scope, then
	 * the SSO handler that wraps it and is used by onActivityResult and the bind flow.
	 */
	private void initWeibo() {
		weiboAuth = new com.sina.weibo.sdk.a.a_2(this, "", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,"
						+ "statuses_to_me_read,follow_app_official_microblog," + "invitation_write");

		// 创建微博SSO认证实例
		weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2(this, weiboAuth);
	}

	private void loginQq() {
		// Created on first use and kept in the static field for later logins.
		if (mTencent == null) {
			mTencent = com.tencent.tauth.c.a("", this);
		}
		mTencent.a(this, "all", new QqLoginListener(this));
	}

	private void loginWeixin() {
		if (weixinApi == null) {
			weixinApi = com.tencent.b.b.h.e.a(this, "", false);
		}
		// When a() returns false, only the login_error_weixin_login_uninstall warning is shown and
		// no request is sent.
		if (!weixinApi.a()) {
			PromptUtils.showWarningDialogRes(this, R.string.login_error_weixin_login_uninstall);
		} else {
			weixinApi.a("");
			// The request carries the snsapi_userinfo scope string before it is sent through
			// weixinApi.
			com.tencent.b.b.f.f req = new com.tencent.b.b.f.f();
			req.c = "snsapi_userinfo";
			req.d = "";
			weixinApi.a(req);
		}
	}

	private void loadBindState() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getThirdBindStatusByIsi.ihtml", params, new AccountBindStatusHandler(this));
	}

	/**
	 * Shows the posting progress first, then sends openId, which is not assigned in this class,
	 * together with bindType. The reply goes to AccountBindResponseHandler.
	 */
	final void bindAccount() {
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("openId", openId);
		params.put("type", bindType);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/thirdBindByIsi.ihtml", params, new AccountBindResponseHandler(this));
	}

	/**
	 * Sends the same parameters as bindAccount but to the continue endpoint. It is reached only
	 * from the continue dialog's confirm button.
	 */
	private void continueBind() {
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("openId", openId);
		params.put("type", bindType);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/continueThirdBindByIsi.ihtml", params, new AccountBindContinueHandler(this));
	}

	/**
	 * Sends no openId: the release request names the service only through bindType.
	 */
	private void unbindAccount() {
		DialogUtil.showProgress(this, false, R.string.progress_posting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		params.put("type", bindType);
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/releaseThirdBindByIsi.ihtml", params, new AccountBindReleaseHandler(this));
	}

	/**
	 * Exchanges the Weixin authorization code for an access token with a plain GET, using the
	 * library's RequestParams rather than EncryptedRequestParams. onResume clears the pending code
	 * after this call, so a code dropped here for lack of network is not retried.
	 */
	private void requestWeixinToken(String code) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appid", "");
		params.put("secret", "");
		params.put("code", code);
		params.put("grant_type", "authorization_code");
		HttpRequestHelper.get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new WxAccessTokenHandler(this));
	}

}
