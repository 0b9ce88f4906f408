// Stand-in for the WeChat SDK's share request: a = transaction, c = message, d = scene (0 chat, 1 moments).
package com.tencent.b.b.f;

public class i extends com.tencent.b.b.d.a_2 {
	public String a;
	public n c;
	public int d;
}
