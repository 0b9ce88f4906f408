// Stand-in for the Weibo SDK's access token: uid, token, expiry time (ms). The token is the openId the code uses.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public static b a(Bundle values) {
		b result = new b();
		result.a(values.getString("uid", ""));
		result.b(values.getString("access_token", ""));
		String expiresIn = values.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			result.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
		return result;
	}

	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}

	public String getOpenId() {
		return token;
	}
}
