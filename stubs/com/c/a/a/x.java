// Adapter to android-async-http 1.4.8 RequestParams (com.loopj.android.http).
// put() goes through the overridable a() (EncryptedRequestParams overrides it); a() stores into the real params.
package com.c.a.a;

import com.loopj.android.http.RequestParams;

public class x extends RequestParams {
	public void a(String key, String value) {
		super.put(key, value);
	}

	public void a(String key, int value) {
		super.put(key, value);
	}

	@Override
	public void put(String key, String value) {
		a(key, value);
	}

	@Override
	public void put(String key, int value) {
		a(key, value);
	}
}
