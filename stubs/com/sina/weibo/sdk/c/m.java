// Stand-in for the Weibo SDK's utility: a() makes a new unique id.
package com.sina.weibo.sdk.c;

import java.util.UUID;

public class m {
	public static String a() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
