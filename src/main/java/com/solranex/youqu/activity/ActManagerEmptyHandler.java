/*
 * Response handler for the manager screen whose success and failure callbacks are both empty, so a
 * request that uses it ignores the server's reply.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class ActManagerEmptyHandler extends CachedResponseHandler {

	final ActManagerActivity activity;

	ActManagerEmptyHandler(ActManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int status, Header[] headers, String result) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object content, Throwable error) {

	}
}
