// Stand-in for the WeChat SDK's sign-in request: c = scope, d = state.
package com.tencent.b.b.f;

public class f extends com.tencent.b.b.d.a_2 {
	public String c;
	public String d;
}
