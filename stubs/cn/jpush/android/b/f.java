// Stand-in for the push SDK (JPush interface): no push service. deliverNotification() lets a test hand the app a
// notification, as a received or an opened broadcast with the extras receiver/MyReceiver reads.
package cn.jpush.android.b;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class f {
	public static final String a = "cn.jpush.android.intent.CONNECTION";
	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String F = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String l_2 = "cn.jpush.android.CONNECTION_CHANGE";
	public static final String m_2 = "cn.jpush.android.REGISTRATION_ID";
	public static final String u = "cn.jpush.android.MESSAGE";
	public static final String x = "cn.jpush.android.EXTRA";
	public static final String y = "cn.jpush.android.NOTIFICATION_ID";

	public static void a(boolean debugMode) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context, int notificationId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(notificationId);
		}
	}

	/**
	 * Sends the app's push receiver a notification broadcast: received, or opened by the user.
	 * extra is the notification's extra JSON text.
	 */
	public static void deliverNotification(Context context, int notificationId, String extra, boolean opened) {
		Intent intent = new Intent(opened ? h_2 : g);
		intent.setPackage(context.getPackageName());
		intent.putExtra(y, notificationId);
		intent.putExtra(x, extra);
		context.sendBroadcast(intent);
	}
}
