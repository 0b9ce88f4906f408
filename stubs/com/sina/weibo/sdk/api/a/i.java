// Stand-in for the Weibo SDK's share request: a = transaction, b = message.
package com.sina.weibo.sdk.api.a;

public class i {
	public String a;
	public com.sina.weibo.sdk.api.h b;
}
