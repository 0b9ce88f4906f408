// Stand-in for the Weibo SDK's auth settings (app key, redirect URL, scope).
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
	private final String appKey;

	public a_2(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	public String appKey() {
		return appKey;
	}
}
