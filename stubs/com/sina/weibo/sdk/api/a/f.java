// Stand-in for the Weibo SDK's response handler: a(response).
package com.sina.weibo.sdk.api.a;

public interface f {
	void a(c response);
}
