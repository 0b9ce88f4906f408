// Stand-in for the Weibo SDK's share response: b = error code (0 ok, 1 cancelled, 2 failed), c = error text.
package com.sina.weibo.sdk.api.a;

public class c {
	public int b;
	public String c;
}
