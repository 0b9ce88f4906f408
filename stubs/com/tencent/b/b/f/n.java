// Stand-in for the WeChat SDK's media message: b = title, c = description, d = thumbnail bytes.
package com.tencent.b.b.f;

public class n {
	final q media;
	public String b;
	public String c;
	public byte[] d;

	public n(q media) {
		this.media = media;
	}
}
