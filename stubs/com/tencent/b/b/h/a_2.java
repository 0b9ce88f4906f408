// Stand-in for the WeChat SDK's API: a() installed, b() supports the API, a(String) register, a(req) send,
// a(Intent, handler) handle the answer.
package com.tencent.b.b.h;

import android.content.Intent;

public interface a_2 {
	boolean a();

	boolean b();

	boolean a(String appId);

	boolean a(com.tencent.b.b.d.a_2 req);

	boolean a(Intent intent, b handler);
}
