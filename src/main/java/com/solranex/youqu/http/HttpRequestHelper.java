/*
 * Static entry point for HTTP calls through one shared AsyncHttpClient. Each call rewrites its URL
 * with resolveUrl. getWithCache and post first derive a cache key from the URL and parameters,
 * which also tells a CachedResponseHandler which file to write. When NetworkUtil reports no
 * network, a toast is shown and, for those two methods, loadFromCache replays the stored reply
 * into the handler. The method then returns null instead of a RequestHandle, so callers must allow
 * for null.
 */
package com.solranex.youqu.http;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.solranex.youqu.R;
import com.solranex.youqu.application.MyApplication;
import com.solranex.youqu.base.BaseResponse;
import com.solranex.youqu.config.AppPaths;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.FileUtil;
import com.solranex.youqu.util.Md5Util;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;

import java.io.File;
import java.security.NoSuchAlgorithmException;

public class HttpRequestHelper {
	/**
	 * Shared by every call, so any setting made on it applies to all requests.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * The fixed addresses the requests name; each is replaced by AppPreferences.getBaseUrl.
	 */
	private static final String[] FIXED_HOSTS = { "http://203.0.113.10:8080/", "http://203.0.113.1:8080/",
			"https://api.weixin.qq.com/" };

	/**
	 * Only the first matching prefix in FIXED_HOSTS is swapped: FIXED_HOSTS[0] + "act/list"
	 * becomes the configured base URL + "act/list". A URL that matches no prefix is returned
	 * unchanged.
	 */
	public static String resolveUrl(String url) {
		for (String host : FIXED_HOSTS) {
			if (url.startsWith(host)) {
				return AppPreferences.getBaseUrl(MyApplication.getInstance()) + url.substring(host.length());
			}
		}
		return url;
	}

	/**
	 * The key is computed before the network check because that call gives a CachedResponseHandler
	 * its cacheFileName, whether the reply later comes from the network or from disk.
	 */
	public static RequestHandle getWithCache(String url, AsyncHttpResponseHandler handler) {
		String cacheFileKey = computeUrlKey(url, handler);
		if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
			PromptUtils.showShortToast(MyApplication.getInstance(), R.string.no_network);
			loadFromCache(handler, cacheFileKey);
			return null;
		}
		return client.get(resolveUrl(url), handler);
	}

	/**
	 * Offline, this returns null without calling the handler at all, and no cache file name is
	 * set.
	 */
	public static RequestHandle get(String url, RequestParams mp, AsyncHttpResponseHandler handler) {
		if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
			PromptUtils.showShortToast(MyApplication.getInstance(), R.string.no_network);
			return null;
		}
		return client.get(resolveUrl(url), mp, handler);
	}

	/**
	 * Only CachedResponseHandler instances get a reply; other handlers, or a null key, leave the
	 * caller with no callback. Status 250 and null headers are passed in place of real ones, and
	 * onFinish is called by hand because no client request ran.
	 */
	private static void loadFromCache(AsyncHttpResponseHandler handler, String cacheFileKey) {
		if (handler instanceof CachedResponseHandler) {
			if (cacheFileKey == null) {
				return;
			}
			try {
				File file = new File(AppPaths.cacheDir, cacheFileKey);
				String json = FileUtil.readFile(file);
				((CachedResponseHandler)handler).onSuccess(250, null, json);
				handler.onFinish();
			} catch (Exception e) {
				Log.e("nimei", "", e);
				// A missing or unreadable file becomes a synthetic BaseResponse with status fail,
				// error code 250 and the no-network text, so the handler still gets one success
				// callback it can inspect.
				BaseResponse base = new BaseResponse();
				base.setRequestStatus("fail");
				base.setErrorCode(250);
				base.setErrorTip(MyApplication.getInstance().getString(R.string.no_network));
				String json = com.alibaba.fastjson.JSON.toJSONString(base);
				((CachedResponseHandler)handler).onSuccess(250, null, json);
				handler.onFinish();
			}
		}
	}

	public static RequestHandle post(String url, RequestParams mp, AsyncHttpResponseHandler handler) {
		String cacheFileKey = computeCacheKey(url, mp, handler);
		DialogUtil.logInfo("myAsyhttpClient", cacheFileKey);
		if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
			// no-network
			PromptUtils.showShortToast(MyApplication.getInstance(), R.string.no_network);
			loadFromCache(handler, cacheFileKey);
			return null;
		}
		return client.post(resolveUrl(url), mp, handler);
	}

	public static RequestHandle request(String url, RequestParams mp, AsyncHttpResponseHandler handler) {
		// Same as post, including the cache replay when offline.
		return post(url, mp, handler);
	}

	private static String computeUrlKey(String url, AsyncHttpResponseHandler handler) {
		return computeCacheKey(url, new RequestParams(), handler);
	}

	/**
	 * Joining url with mp.toString() sends the same URL with different parameters to different
	 * files. If the hash algorithm is unavailable, the key stays null, no file name is set and
	 * loadFromCache returns silently.
	 */
	private static String computeCacheKey(String url, RequestParams mp, AsyncHttpResponseHandler handler) {
		String key = null;
		try {
			key = Md5Util.md5(url + mp.toString());
			if (handler instanceof CachedResponseHandler) {
				((CachedResponseHandler)handler).setCacheFileName(key);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return key;
	}

}
