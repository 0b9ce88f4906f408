/*
 * Receives a reply for TribeManagerActivity and ignores it; onSuccess and onFailure both do
 * nothing, so the request's outcome reaches neither the activity nor the user.
 */
package com.solranex.youqu.activity;

import com.solranex.youqu.http.CachedResponseHandler;

import org.apache.http.Header;

class TribeManagerEmptyHandler extends CachedResponseHandler {

	final TribeManagerActivity activity;

	TribeManagerEmptyHandler(TribeManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Object errorResponse, Throwable e) {

	}
}
