/*
 * Reads and writes a Weibo token in the "com_weibo_sdk_android" preferences file under the keys
 * "uid", "access_token" and "expires_in". The two methods use the same file and keys, so a token
 * saved by one is read back by the other.
 */
package com.solranex.youqu.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b;

/**
 * 微博的Token信息读取和更新类
 * @ClassName: WeiboTokenStore
 */
public class WeiboTokenStore {

		/**
		 * 从SharedPreferences中读取token
		 */
		public static b getToken(Context ctx) {
			// A null context gives null, not an empty token, so callers must check for null.
			if (ctx == null) {
				return null;
			}
			b readAccessToken = new b();
	        SharedPreferences pref = ctx.getSharedPreferences("com_weibo_sdk_android", 
	                Context.MODE_APPEND);
	        // Missing keys give an empty string or 0, so a token that was never saved still comes
	        // back as a non-null object.
	        readAccessToken.a( pref.getString("uid", ""));
	        readAccessToken.b( pref.getString("access_token", ""));
	        readAccessToken.a( pref.getLong("expires_in", 0));
	        return readAccessToken;
		}
		
		/**
		 * 更新token
		 */
		public static void saveToken(Context ctx, b accessToken) {
			// A null context or token is ignored silently and leaves the stored values unchanged.
			if (ctx == null || accessToken == null) {
				return;
			}
			
			SharedPreferences pref = ctx.getSharedPreferences("com_weibo_sdk_android", 
	                Context.MODE_APPEND);
	        SharedPreferences.Editor edit = pref.edit();
	        edit.putString("uid", accessToken.b());
	        edit.putString("access_token", accessToken.c());
	        edit.putLong("expires_in", accessToken.d());
	        // commit writes synchronously and blocks the caller until the preferences are on disk.
	        edit.commit();
		}
}
