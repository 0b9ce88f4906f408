// Stand-in for the WeChat SDK (API factory): no WeChat client or network. Like the client, a sent request is
// answered by starting the app's <package>.wxapi.WXEntryActivity with the result, which handleIntent passes to
// the handler: sign-in succeeds with a code made from the app's package and app id; a share succeeds.
package com.tencent.b.b.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.b.b.f.f;
import com.tencent.b.b.f.g;

import java.util.UUID;

public class e {
	private static final String TYPE = "wx_resp_type";
	private static final String CODE = "wx_resp_code";
	private static final String STATE = "wx_resp_state";

	public static a_2 a(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId);
	}

	private static class Api implements a_2 {
		private final Context context;
		private final String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean a() {
			return true;
		}

		@Override
		public boolean b() {
			return true;
		}

		@Override
		public boolean a(String appId) {
			return true;
		}

		@Override
		public boolean a(com.tencent.b.b.d.a_2 req) {
			String pkg = context.getPackageName();
			Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
			if (req instanceof f) {
				intent.putExtra(TYPE, 1);
				intent.putExtra(CODE, UUID.nameUUIDFromBytes(("wx:" + pkg + ":" + appId).getBytes())
						.toString().replace("-", ""));
				intent.putExtra(STATE, ((f) req).d);
			} else {
				intent.putExtra(TYPE, 2);
			}
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean a(Intent intent, b handler) {
			int type = intent == null ? 0 : intent.getIntExtra(TYPE, 0);
			if (type == 0) {
				return false;
			}
			com.tencent.b.b.d.b resp;
			if (type == 1) {
				g auth = new g();
				auth.e = intent.getStringExtra(CODE);
				auth.f = intent.getStringExtra(STATE);
				resp = auth;
			} else {
				resp = new com.tencent.b.b.d.b(type);
			}
			handler.onResp(resp);
			return true;
		}
	}
}
