package com.solranex.youqu.http;

import com.c.a.a.x;
import com.solranex.youqu.util.Base64Mapper;

/**
 * Keys go out unchanged. Every value passes through Base64Mapper.encode.
 */
public class EncryptedRequestParams extends x {

	@Override
	public void a(String key, int value) {
		// The int is turned into its decimal text first, so 42 becomes "42" before encoding.
		super.a(key, Base64Mapper.encode(String.valueOf(value)));
	}

	@Override
	public void a(String key, String value) {
		super.a(key, Base64Mapper.encode(value));
	}
}
