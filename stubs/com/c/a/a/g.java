// Adapter to android-async-http 1.4.8 AsyncHttpResponseHandler (com.loopj.android.http):
// the real callbacks hand on to the obfuscated ones the code overrides; d() is onFinish().
package com.c.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class g extends AsyncHttpResponseHandler {
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

	public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		a(statusCode, headers, responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		a(statusCode, headers, responseBody, error);
	}

	public void d() {
		onFinish();
	}
}
