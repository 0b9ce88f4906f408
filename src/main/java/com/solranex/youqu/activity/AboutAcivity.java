/*
 * Shows an about screen that labels its views, requests the about content with the stored user id
 * and token, and displays the installed version name. Taps close the screen, open the guide or
 * feedback screens, or start a version check. The version check posts the current version name and
 * platform, and AboutUpdateHandler receives this activity along with the reply. showUpdateDialog
 * and openUrl are never called inside this class. The views are looked up in loadData and used
 * later by bindListeners and setupTopBar, so loadData must run before either of them.
 */
package com.solranex.youqu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.AppUtil;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.VersionReturnVo;

public class AboutAcivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleText;
	/**
	 * contentText and checkVersionText are package-private, unlike the other views, so other
	 * classes in the same package can reach them.
	 */
	TextView contentText, checkVersionText;
	private TextView versionInfoText;
	private TextView splashText;
	private TextView feedbackText;

	/**
	 * Set in bindListeners from the installed package. It is used both for the version label and
	 * as the version parameter of the update check.
	 */
	private String versionName;
	/**
	 * Created on the first showUpdateDialog call and reused afterwards. updateInfoText and
	 * updateCancelText point into its view.
	 */
	Dialog updateDialog;
	private TextView updateInfoText;
	private TextView updateCancelText;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void loadData() {
		backButton = (ImageView)findViewById(R.id.iv_back);
		titleText = (TextView)findViewById(R.id.tv_title);
		contentText = (TextView)findViewById(R.id.tv_contant);
		versionInfoText = (TextView)findViewById(R.id.tv_version);
		splashText = (TextView)findViewById(R.id.tv_to_splash);
		checkVersionText = (TextView)findViewById(R.id.tv_to_version);
		feedbackText = (TextView)findViewById(R.id.tv_to_backfeed);

		titleText.setText(R.string.app_name);
		splashText.setText(R.string.setting_splash);
		feedbackText.setText(R.string.text_feedback);
		checkVersionText.setText(R.string.setting_check);
	}

	@Override
	protected void bindListeners() {
		loadUserInfo();
		versionName = AppUtil.getVersionName(this);
		versionInfoText.setText(getString(R.string.version_info, versionName));
	}

	@Override
	protected void setupTopBar() {
		backButton.setOnClickListener(this);
		checkVersionText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		splashText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_to_splash:
			Intent splashIntent = new Intent(this, GuideActivity.class);
			splashIntent.putExtra("from", 2);
			startActivity(splashIntent);
			break;
		case R.id.tv_to_version:
			// Disabled before the request so that repeated taps cannot start overlapping checks.
			// Nothing in this class makes it clickable again.
			checkVersionText.setClickable(false);
			checkVersion(versionName);
			break;
		case R.id.tv_to_backfeed:
			startActivity(new Intent(this, FeedBackAcivity.class));
			break;
		}
	}

	private void checkVersion(String version) {
		// Without a network the check ends after a toast, before any progress dialog is shown.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
			return;
		}
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("version", version);
		params.put("platform", "Android");
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getVersionInfoByIsi.ihtml", params, new AboutUpdateHandler(this));
	}

	final void openUrl(String url) {
		// Any exception from parsing the URL or starting the view intent, such as no installed app
		// being able to handle it, shows the update_url_null warning instead of crashing.
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		} catch (Exception e) {

			PromptUtils.showWarningDialogRes(this.getBaseActivity(), R.string.update_url_null);
		}

	}

	private void loadUserInfo() {
		DialogUtil.showProgress(this, false, R.string.progress_getting);
		EncryptedRequestParams params = new EncryptedRequestParams();
		params.put("userId", AppPreferences.getUserId(this));
		params.put("token", AppPreferences.getToken(this));
		HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getAboutByIsi.ihtml", params, new AboutHandler(this));
	}

	protected void showUpdateDialog(VersionReturnVo obj) {
		// The dialog is built only once, so its title and listeners are fixed by the first call,
		// while the info text and cancel state below are refreshed on every call.
		if (updateDialog == null) {
			updateDialog = new Dialog(this);
			// The window feature is requested before setContentView, as the platform requires for
			// requestFeature.
			updateDialog.getWindow().requestFeature(1);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
			TextView titleText = (TextView)view.findViewById(R.id.tv_title);
			updateInfoText = (TextView)view.findViewById(R.id.tv_info);
			updateCancelText = (TextView)view.findViewById(R.id.tv_cancel_dlg);
			TextView confirmText = (TextView)view.findViewById(R.id.tv_confirm_dlg);
			titleText.setText(getString(R.string.title_new_version));
			updateCancelText.setOnClickListener(new DismissClickListener(this));
			confirmText.setOnClickListener(new AboutUpdateClickListener(this, obj));
			updateDialog.setContentView(view);
		}

		updateInfoText.setText(obj.getDetailed());
		// An isupdate value of 1 makes the dialog non-cancellable and hides the cancel button, so
		// only confirm is left. Any other value restores both settings, which matters because the
		// same dialog is reused.
		if (obj.getIsupdate() == 1) {
			updateDialog.setCancelable(false);
			updateCancelText.setVisibility(View.GONE);
		} else {
			updateDialog.setCancelable(true);
			updateCancelText.setVisibility(View.VISIBLE);
		}
		updateDialog.show();
	}

}
