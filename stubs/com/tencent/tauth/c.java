// Stand-in for the QQ SDK (Tencent): no QQ client or network. Sign-in completes on the main looper with an openid
// made from the app's package and the app id; a share reports success to its listener when one is given.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class c {
	private final String appId;
	private final Context context;

	private c(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static c a(String appId, Context context) {
		return new c(appId, context);
	}

	public void a(Activity activity, String scope, IUiListener listener) {
		String openId = UUID.nameUUIDFromBytes(("qq:" + context.getPackageName() + ":" + appId).getBytes())
				.toString().replace("-", "").toUpperCase();
		complete(listener, "openid", openId);
	}

	public void a(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, "ret", "0");
	}

	public void b(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, "ret", "0");
	}

	private static void complete(final IUiListener listener, String key, String value) {
		if (listener == null) {
			return;
		}
		final JSONObject response = new JSONObject();
		try {
			response.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
