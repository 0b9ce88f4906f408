package com.solranex.youqu.http;

import android.util.Log;

import com.c.a.a.a_2;
import com.c.a.a.g;
import com.c.a.a.v;
import com.c.a.a.x;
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
	 * One shared client serves every request.
	 */
	private static a_2 client = new a_2();

	/**
	 * The fixed addresses the requests name; each is replaced by AppPreferences.getBaseUrl.
	 */
	private static final String[] FIXED_HOSTS = { "http://203.0.113.10:8080/", "http://203.0.113.1:8080/",
			"https://api.weixin.qq.com/" };

	public static String resolveUrl(String url) {
		for (String host : FIXED_HOSTS) {
			if (url.startsWith(host)) {
				return AppPreferences.getBaseUrl(MyApplication.getInstance()) + url.substring(host.length());
			}
		}
		return url;
	}

	public static v getWithCache(String url, g handler) {
		// Computed before the network check because it also sets the handler's cache file name. An
		// online response is then written under the same key that an offline call reads.
		String cacheFileKey = computeUrlKey(url, handler);
		if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
			PromptUtils.showShortToast(MyApplication.getInstance(), R.string.no_network);
			loadFromCache(handler, cacheFileKey);
			// Offline calls return null, so callers must handle a missing handle.
			return null;
		}
		return client.a(resolveUrl(url), handler);
	}

	/**
	 * No cache key here. Offline calls get the toast and no callback.
	 */
	public static v get(String url, x mp, g handler) {
		if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
			PromptUtils.showShortToast(MyApplication.getInstance(), R.string.no_network);
			return null;
		}
		return client.a(resolveUrl(url), mp, handler);
	}

	private static void loadFromCache(g handler, String cacheFileKey) {
		if (handler instanceof CachedResponseHandler) {
			if (cacheFileKey == null) {
				// Without a key, the handler gets no callback at all.
				return;
			}
			try {
				// Status 250 is passed on both the cached and the fallback path.
				File file = new File(AppPaths.cacheDir, cacheFileKey);
				String json = FileUtil.readFile(file);
				((CachedResponseHandler)handler).onSuccess(250, null, json);
				((CachedResponseHandler)handler).d();
			} catch (Exception e) {
				// A missing or unreadable cache file falls back to a synthetic "fail" response, so
				// the handler still gets onSuccess.
				Log.e("nimei", "", e);
				BaseResponse base = new BaseResponse();
				base.setRequestStatus("fail");
				base.setErrorCode(250);
				base.setErrorTip(MyApplication.getInstance().getString(R.string.no_network));
				String json = com.alibaba.fastjson.JSON.toJSONString(base);
				((CachedResponseHandler)handler).onSuccess(250, null, json);
				((CachedResponseHandler)handler).d();
			}
		}
	}

	public static v post(String url, x mp, g handler) {
		String cacheFileKey = computeCacheKey(url, mp, handler);
		DialogUtil.logInfo("myAsyhttpClient", cacheFileKey);
		if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
			// no-network
			PromptUtils.showShortToast(MyApplication.getInstance(), R.string.no_network);
			loadFromCache(handler, cacheFileKey);
			return null;
		}
		return client.b(resolveUrl(url), mp, handler);
	}

	public static v request(String url, x mp, g handler) {
		return post(url, mp, handler);
	}

	private static String computeUrlKey(String url, g handler) {
		// GET keys hash the URL plus the text of an empty parameter set.
		return computeCacheKey(url, new x(), handler);
	}

	private static String computeCacheKey(String url, x mp, g handler) {
		String key = null;
		try {
			// The same URL and the same parameter text give the same file name. If MD5 is
			// unavailable, key stays null and the handler's name is left unset.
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
