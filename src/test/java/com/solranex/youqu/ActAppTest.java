package com.solranex.youqu;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.util.AppPreferences;

import java.io.ByteArrayOutputStream;

/** Shared set-up of the activity tests: verified users, pictures, activities on the server. */
public abstract class ActAppTest extends AppTest {

	/** A new user whose identity the server has verified (accountStatus 1), as creating and enrolling need. */
	protected static JSONObject verified(String nickname) {
		JSONObject user = newUser(nickname);
		call("emailValidateByIsi", "userId", user.getString("userId"), "token", user.getString("token"), "email", "a@pku.edu.cn");
		return user;
	}

	/** A small PNG, as the picking screens hand back. */
	protected static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Logs user in through the login screen and keeps the token the app now holds; the main screen. */
	protected static Activity enter(JSONObject user) {
		Activity main = logIn(user);
		user.put("token", AppPreferences.getToken(main));
		return main;
	}

	/** Calls the server as user. */
	protected static JSONObject as(JSONObject user, String endpoint, Object... kv) {
		Object[] all = new Object[kv.length + 4];
		all[0] = "userId";
		all[1] = user.getString("userId");
		all[2] = "token";
		all[3] = user.getString("token");
		System.arraycopy(kv, 0, all, 4, kv.length);
		return call(endpoint, all);
	}

	/** An activity the creator publishes (as another copy of the app would), starting in days days; its id. */
	protected static String activity(JSONObject creator, String name, int days) {
		long start = System.currentTimeMillis() + days * 86400000L;
		return as(creator, "addOrUpdateActivityByIsi", "submitType", 1, "activityName", name, "activityDescribe", name + "的介绍",
				"site", "东门", "activityTagId", "1", "startTime", start, "endTime", start + 7200000, "cost", 0).getString("activityId");
	}
}
