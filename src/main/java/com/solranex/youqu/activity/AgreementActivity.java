/*
 * Shows the registration privacy agreement in a WebView. Without a network, loadData switches the
 * WebView to cache-only mode and loads the stored agreement path if there is one. With a network,
 * caching is turned off and loadData loads nothing. bindListeners then calls loadAgreement, which
 * shows a progress dialog and sends a cached GET to the agreement endpoint, with
 * AgreementLoadHandler given this activity.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.http.HttpRequestHelper;

/**
 * 用户注册的隐私协议界面
 */
public class AgreementActivity extends BaseActivity {
	/** 返回键 */
	private ImageView backIcon;
	/** 标题 */
	private TextView titleText;
	/** 加载web View的界面 */
	WebView webView;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_agreement);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void loadData() {
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(getString(R.string.register_step1_agreement));
		webView = (WebView) findViewById(R.id.wv_agreement);
		// Page callbacks go to AgreementWebViewClient, which is given this activity.
		webView.setWebViewClient(new AgreementWebViewClient(this));
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// 设置缓存网页
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
			// If no agreement path is stored, the offline WebView stays empty.
			if (AppPreferences.getAgreementUrl(MyApplication.getInstance()) != null) {
				webView.loadUrl(HttpRequestHelper.resolveUrl("http://203.0.113.10:8080/youqu/"
						+ AppPreferences.getAgreementUrl(MyApplication
								.getInstance())));
			}
		} else {
			// No page is loaded in this branch. The request started by loadAgreement follows
			// instead.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// web site能打开js的新窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 支持缩放，默认为true。
		webView.getSettings().setSupportZoom(true);
	}

	@Override
	protected void bindListeners() {
		loadAgreement();
	}

	@Override
	protected void setupTopBar() {
		backIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	/**
	 * 加载隐私协议
	 */
	private void loadAgreement() {
		// 有网络时去服务器获取隐私协议
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// Offline, this toast appears even when the cached page from loadData is showing.
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(this, false, R.string.progress_getting);
			// A cached GET is used here, and AgreementLoadHandler receives the response.
			HttpRequestHelper.getWithCache("http://203.0.113.10:8080/youqu/getRegisterClauseByIsi.ihtml",
					new AgreementLoadHandler(this));
		}
	}
}
