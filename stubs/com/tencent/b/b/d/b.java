// Stand-in for the WeChat SDK's response base type: a = error code, b = error text, a() = type (1 sign-in, 2 share).
package com.tencent.b.b.d;

public class b {
	public int a;
	public String b;
	private final int type;

	public b(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
