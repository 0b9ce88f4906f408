/*
 * Makes each link the banner detail page follows load in the same WebView.
 */
package com.solranex.youqu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Description:<br>
 * 广告详情页面内的链接在当前 WebView 中加载
 */
class BannerWebViewClient extends WebViewClient {
    final BannerDetailActivity activity;

    BannerWebViewClient(BannerDetailActivity bannerdetailactivity) {
        super();
        activity = bannerdetailactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // The URL has already been loaded into the view above; the base WebViewClient only
        // supplies the return value.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
