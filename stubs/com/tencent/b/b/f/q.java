// Stand-in for the WeChat SDK's web page object: a = page URL.
package com.tencent.b.b.f;

public class q {
	public String a;
}
