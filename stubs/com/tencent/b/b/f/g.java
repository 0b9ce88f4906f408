// Stand-in for the WeChat SDK's sign-in response: e = code, f = state.
package com.tencent.b.b.f;

public class g extends com.tencent.b.b.d.b {
	public String e;
	public String f;

	public g() {
		super(1);
	}
}
