package com.solranex.youqu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.util.AppPreferences;


import java.io.ByteArrayOutputStream;

/** Steps the tribe and theme tests share: users and tribes on the server, lists and dialogs on screen. */
abstract class TribeSteps extends AppTest {

	/** Logs in through the login screen; the user's token is then the one the app holds. */
	static Activity enter(JSONObject user) {
		Activity main = logIn(user);
		user.put("token", AppPreferences.getToken(main));
		return main;
	}

	/** Opens the tribe at the given row of the tribe tab. */
	static TribeMainActivity openTribe(Activity main, int position) {
		click(main, R.id.rb_tribe);
		ListView tribes = (ListView) main.findViewById(R.id.lv_tribes);
		waitUntil(() -> rows(tribes) > position);
		tribes.performItemClick(null, position, 0);
		TribeMainActivity tribe = (TribeMainActivity) next(main);
		waitUntil(() -> !text(tribe, R.id.tv_tribe_title).isEmpty());
		return tribe;
	}

	static JSONObject as(JSONObject u, String endpoint, Object... kv) {
		Object[] all = new Object[kv.length + 4];
		System.arraycopy(new Object[] { "userId", u.get("userId"), "token", u.get("token") }, 0, all, 0, 4);
		System.arraycopy(kv, 0, all, 4, kv.length);
		JSONObject answer = call(endpoint, all);
		assertEquals(answer.toJSONString(), 0, answer.getIntValue("errorCode"));
		return answer;
	}

	static String newTribe(JSONObject owner, String name) {
		return as(owner, "addTribeByIsi", "tribeName", name, "tribeDescribe", name + "的简介", "tribeType", 1, "tribePhoto", "").getString("tribeId");
	}

	/** member asks to join owner's tribe, and owner approves. */
	static void approve(JSONObject owner, JSONObject member, String tid) {
		call("joinTribeByIsi", "userId", member.get("userId"), "token", member.get("token"), "tribeId", tid);
		JSONObject m = as(owner, "getTribeMemberListByIsi", "tribeId", tid, "checkStatus", 1).getJSONArray("memberArray").getJSONObject(0);
		as(owner, "checkActivityMemberByIsi", "memberId", m.get("tribeMemberId"), "dynamicId", tid, "checkStatus", 2, "checkType", 2);
	}

	/** The rows a list shows, headers and footers left out. */
	static int rows(ListView l) {
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	static View row(ListView l, int i) {
		return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
	}

	static String rowText(ListView l, int i, int id) {
		return ((TextView) row(l, i).findViewById(id)).getText().toString();
	}

	static void loadMore(ListView l) {
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		idle();
	}

	static JSONObject verifiedUser(String nick) {
		JSONObject u = newUser(nick);
		call("emailValidateByIsi", "userId", u.get("userId"), "token", u.get("token"), "email", "a@pku.edu.cn");
		return u;
	}

	/** A small PNG, as the picking screens hand back. */
	static byte[] icon() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
