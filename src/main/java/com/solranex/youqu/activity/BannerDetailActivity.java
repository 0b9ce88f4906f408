/*
 * Full-screen WebView that opens the server page for a banner. The relative path arrives as the
 * bannerUrl extra, is appended to the server base, is passed through HttpRequestHelper.resolveUrl
 * and is loaded with JavaScript and zoom enabled. Caching is cache-only when there is no network
 * and off otherwise. The other lifecycle hooks and the click handler are empty.
 */
package com.solranex.youqu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solranex.youqu.R;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.util.NetworkUtil;

/**
 * banner详细界面
 */
public class BannerDetailActivity extends BaseActivity {

	private WebView webView;
	private String bannerUrl;

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_banner_detail);
		bannerUrl = "";
		Intent intent = getIntent();
		// The extra is read in setupViews so that bannerUrl is set by the time loadData builds the
		// URL.
		if (intent != null) {
			bannerUrl = intent.getStringExtra("bannerUrl");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void loadData() {
		webView = (WebView) findViewById(R.id.wv_banner_detail);
		webView.setWebViewClient(new BannerWebViewClient(this));
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// 设置缓存网页
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		} else {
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
		// The banner path is relative, so it is joined to the server base before resolveUrl.
		webView.loadUrl(HttpRequestHelper.resolveUrl("http://203.0.113.10:8080/youqu/" + bannerUrl));
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void setupTopBar() {

	}

	@Override
	public void onClick(View v) {

	}
}
