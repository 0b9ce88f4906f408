// Stand-in for the Weibo SDK's share API: a() installed, b() register, a(Activity, request) send,
// a(Intent, handler) handle the answer.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

public interface g {
	boolean a();

	boolean b();

	boolean a(Activity activity, i request);

	boolean a(Intent intent, f handler);
}
