/*
 * Sends one broadcast with the badge count, this package's name and, when there is one, the
 * launcher activity's class name; updateBadgeCount makes the same call, and clearBadge makes it
 * with 0.
 */
package com.solranex.youqu.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：用常见桌面接受的广播通知桌面。
 */
public class BadgeUtil {
	private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

	public static void setBadgeCount(Context context, int count) {
		Intent intent = new Intent(ACTION_BADGE);
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A package with no launch intent, or one whose intent has no component, simply leaves out
		// the class-name extra.
		ComponentName component = launch == null ? null : launch.getComponent();
		if (component != null) {
			intent.putExtra("badge_count_class_name", component.getClassName());
		}
		context.sendBroadcast(intent);
	}

	public static void updateBadgeCount(Context context, int count) {
		setBadgeCount(context, count);
	}

	public static void clearBadge(Context context) {
		setBadgeCount(context, 0);
	}
}
