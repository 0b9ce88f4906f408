// Adapter to android-async-http 1.4.8 AsyncHttpClient (com.loopj.android.http).
package com.c.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 extends AsyncHttpClient {
	public v a(String url, g handler) {
		return new v(get(url, handler));
	}

	public v a(String url, x params, g handler) {
		return new v(get(url, params, handler));
	}

	public v b(String url, x params, g handler) {
		return new v(post(url, params, handler));
	}
}
