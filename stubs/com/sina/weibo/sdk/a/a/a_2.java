// Stand-in for the Weibo SDK's SSO handler: no Weibo client or network. authorize completes on the main looper
// with a uid and token made from the app's package and app key.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.c;

import java.util.UUID;

public class a_2 {
	private final Activity activity;
	private final com.sina.weibo.sdk.a.a_2 authInfo;

	public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void a(final c listener) {
		String seed = "weibo:" + activity.getPackageName() + ":" + authInfo.appKey();
		final Bundle values = new Bundle();
		values.putString("uid", String.valueOf(seed.hashCode() & 0x7fffffff));
		values.putString("access_token", UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
		values.putString("expires_in", "86400");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(values);
			}
		});
	}

	/** The stand-in answers authorize directly, so there is no activity result to take up. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
