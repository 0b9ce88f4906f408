// Stand-in for the Weibo SDK's share API factory: no Weibo client or network. Like the client, a sent request is
// answered by starting the sending activity again (single top, so it arrives in onNewIntent) with the result,
// which handleWeiboResponse passes to the handler: the share succeeds.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class o {
	private static final String ERR_CODE = "weibo_resp_errcode";
	private static final String TRANSACTION = "weibo_resp_transaction";

	public static g a(Context context, String appKey) {
		return new Api();
	}

	private static class Api implements g {
		@Override
		public boolean a() {
			return true;
		}

		@Override
		public boolean b() {
			return true;
		}

		@Override
		public boolean a(Activity activity, i request) {
			Intent intent = new Intent(activity, activity.getClass());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(ERR_CODE, 0);
			intent.putExtra(TRANSACTION, request.a);
			activity.startActivity(intent);
			return true;
		}

		@Override
		public boolean a(Intent intent, f handler) {
			if (intent == null || !intent.hasExtra(ERR_CODE)) {
				return false;
			}
			c response = new c();
			response.b = intent.getIntExtra(ERR_CODE, 2);
			handler.a(response);
			return true;
		}
	}
}
