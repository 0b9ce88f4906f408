// Adapter to fastjson (com.alibaba.fastjson.JSON) under the obfuscated name the code calls.
package com.a.a;

import com.alibaba.fastjson.JSON;

public class a_2 {
	public static <T> T a(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}

	public static String a(Object object) {
		return JSON.toJSONString(object);
	}
}
