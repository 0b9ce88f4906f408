/*
 * Reads the installed app's version name from the package manager for this package.
 */
package com.solranex.youqu.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用自身的信息
 */
public class AppUtil {

	/**
	 * 当前安装的版本名（manifest 的 versionName），取不到时为空串
	 */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A missing versionName also yields "", so neither branch returns null.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 检查更新时上报的版本，与关于页上报的相同（版本名）
	 */
	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}
}
