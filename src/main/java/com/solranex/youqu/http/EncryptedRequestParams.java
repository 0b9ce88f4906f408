/*
 * Request parameters whose int and String values are passed through Base64Mapper.encode before
 * they are stored; the other put overloads behave as in RequestParams.
 */
package com.solranex.youqu.http;

import com.loopj.android.http.RequestParams;
import com.solranex.youqu.util.Base64Mapper;

public class EncryptedRequestParams extends RequestParams {

	@Override
	public void put(String key, int value) {
		super.put(key, Base64Mapper.encode(String.valueOf(value)));
	}

	@Override
	public void put(String key, String value) {
		super.put(key, Base64Mapper.encode(value));
	}
}
