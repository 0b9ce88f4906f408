package com.solranex.youqu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.util.AppPreferences;


import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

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

	/** The texts that the rows of the list listId show in their view textId (headers and footer have none). */
	protected static List<String> rows(Activity a, int listId, int textId) {
		ListView lv = (ListView) a.findViewById(listId);
		List<String> l = new ArrayList<>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv).findViewById(textId);
			if (v instanceof TextView) {
				l.add(((TextView) v).getText().toString());
			}
		}
		return l;
	}

	/** Clicks the row of list listId whose view textId shows text. */
	protected static void clickRow(Activity a, int listId, int textId, String text) {
		ListView lv = (ListView) a.findViewById(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv), v = row.findViewById(textId);
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				lv.performItemClick(row, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Clicks the "load more" footer of list listId. */
	protected static void loadMore(Activity a, int listId) {
		ListView lv = (ListView) a.findViewById(listId);
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		idle();
	}

	/** Opens the activity named name from the home list of main. */
	protected static ActMainActivity open(Activity main, String name) {
		waitUntil(() -> rows(main, R.id.lv_acts, R.id.tv_title).contains(name));
		clickRow(main, R.id.lv_acts, R.id.tv_title, name);
		ActMainActivity act = (ActMainActivity) next(main);
		waitUntil(() -> name.equals(text(act, R.id.tv_act_title)));
		return act;
	}

	/** An activity the creator publishes (as another copy of the app would), starting in days days; its id. */
	protected static String activity(JSONObject creator, String name, int days) {
		return activity(creator, name, days, "1");
	}

	/** The same with the tag of id tag. */
	protected static String activity(JSONObject creator, String name, int days, String tag) {
		long start = System.currentTimeMillis() + days * 86400000L;
		return as(creator, "addOrUpdateActivityByIsi", "submitType", 1, "activityName", name, "activityDescribe", name + "的介绍",
				"site", "东门", "activityTagId", tag, "startTime", start, "endTime", start + 7200000, "cost", 0).getString("activityId");
	}
}
