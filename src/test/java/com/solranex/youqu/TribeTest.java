package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.TribeActActivity;
import com.solranex.youqu.activity.TribeCreateActivity;
import com.solranex.youqu.activity.TribeCreateFinishActivity;
import com.solranex.youqu.activity.TribeDetailActivity;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.activity.TribeMemberActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Tribes: create (J22), view (J20), join and quit (J21), manage (J25), search (J26). */
public class TribeTest extends AppTest {

	@Test
	public void aVerifiedStudentCreatesATribeWithAnIcon() {
		JSONObject user = verifiedUser("阿创");
		Activity main = enter(user);
		click(main, R.id.rb_tribe);
		click(main, R.id.iv_add);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		TribeCreateActivity create = (TribeCreateActivity) next(main);
		click(create, R.id.tv_finish);
		assertEquals(create.getString(R.string.tribe_create_not_full), ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_name, "围棋社");
		type(create, R.id.et_dsc, "每周三下午对弈");
		click(create, R.id.iv_icon);
		Intent pick = shadowOf(create).getNextStartedActivity();
		shadowOf(create).receiveResult(pick, 4, new Intent().putExtra("cutImg", icon()));
		click(create, R.id.tv_finish);
		waitUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
		Activity finish = next(create);
		assertTrue(finish instanceof TribeCreateFinishActivity);
		click(finish, R.id.tv_finish);
		TribeMainActivity tribe = (TribeMainActivity) next(finish);
		waitUntil(() -> "围棋社".equals(text(tribe, R.id.tv_tribe_title)));
		assertEquals("每周三下午对弈", text(tribe, R.id.tv_dsc));
		JSONObject t = as(user, "getTribeDetailByIsi", "tribeId", tribe.getIntent().getStringExtra("tribeID"));
		assertTrue(t.getString("photo").contains("/img/u"));
		assertEquals(1, t.getIntValue("tribeType"));
	}

	@Test
	public void aMemberViewsATribeItsThemesMembersAndActivities() {
		JSONObject owner = verifiedUser("老张"), member = verifiedUser("小李");
		String tid = newTribe(owner, "摄影社");
		approve(owner, member, tid);
		for (int i = 1; i <= 12; i++) {
			as(owner, "addTribeThemeByIsi", "tribeId", tid, "themeName", "帖子" + i, "themeContent", "内容" + i, "themePhotos", "");
		}
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 2; i++) {
			as(owner, "addOrUpdateActivityByIsi", "submitType", 1, "tribeId", tid, "activityName", "外拍" + i, "activityDescribe", "拍照",
					"site", "未名湖", "activityTagId", "1", "startTime", now + 86400000L * i, "endTime", now + 86400000L * (i + 1));
		}
		Activity main = enter(member);
		click(main, R.id.rb_tribe);
		ListView tribes = (ListView) main.findViewById(R.id.lv_tribes);
		waitUntil(() -> tribes.getAdapter() != null && tribes.getAdapter().getCount() > 3);
		tribes.performItemClick(null, 1, 0);
		TribeMainActivity tribe = (TribeMainActivity) next(main);
		ListView themes = (ListView) tribe.findViewById(R.id.lv_theme);
		waitUntil(() -> rows(themes) == 10);
		assertEquals("摄影社", text(tribe, R.id.tv_tribe_title));
		assertEquals(tribe.getString(R.string.tribe_detail_member_num, "2"), text(tribe, R.id.tv_count_member));
		assertEquals(tribe.getString(R.string.tribe_detail_theme_count, "12"), text(tribe, R.id.tv_count_theme));
		assertEquals(tribe.getString(R.string.tribe_detail_out), text(tribe, R.id.tv_enroll));
		loadMore(themes);
		waitUntil(() -> rows(themes) == 12);
		assertEquals("帖子1", rowText(themes, 11, R.id.tv_theme_title));

		click(tribe, R.id.iv_share);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_weixin).performClick();
		Activity wx = next(tribe);
		assertEquals(wx.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());

		click(tribe, R.id.iv_next_img);
		TribeDetailActivity detail = (TribeDetailActivity) next(tribe);
		assertEquals("摄影社", text(detail, R.id.tv_tribe_title));
		click(tribe, R.id.tv_member);
		TribeMemberActivity members = (TribeMemberActivity) next(tribe);
		waitUntil(() -> rows((ListView) members.findViewById(R.id.lv_member)) == 2);
		click(tribe, R.id.tv_act);
		TribeActActivity acts = (TribeActActivity) next(tribe);
		waitUntil(() -> rows((ListView) acts.findViewById(R.id.lv_act)) == 2);
	}

	@Test
	public void aStudentAsksToJoinTheCreatorApprovesAndTheMemberQuits() {
		JSONObject owner = verifiedUser("老王"), student = newUser("小赵");
		String tid = newTribe(owner, "书法社");
		newTribe(owner, "茶艺社");
		TribeMainActivity tribe = openTribe(enter(student), 2);
		assertEquals("书法社", text(tribe, R.id.tv_tribe_title));
		assertEquals(tribe.getString(R.string.tribe_detail_enroll), text(tribe, R.id.tv_enroll));
		click(tribe, R.id.tv_enroll);
		waitUntil(() -> dialogText().equals(tribe.getString(R.string.register_yanzheng_warning)));
		call("emailValidateByIsi", "userId", student.get("userId"), "token", student.get("token"), "email", "b@pku.edu.cn");
		click(tribe, R.id.tv_enroll);
		waitUntil(() -> dialogText().equals(tribe.getString(R.string.tribe_detail_post_checking)));
		assertEquals(1, as(owner, "getTribeMemberListByIsi", "tribeId", tid, "checkStatus", 1).getIntValue("memberNumber"));

		Activity main = enter(owner);
		click(main, R.id.ll_tribemanage);
		Activity manager = next(main);
		ListView mine = (ListView) manager.findViewById(R.id.lv_tribe_manager);
		waitUntil(() -> rows(mine) == 2);
		mine.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_member_verify).performClick();
		Activity verify = next(manager);
		ListView asking = (ListView) verify.findViewById(R.id.lv_member);
		waitUntil(() -> rows(asking) == 1);
		assertEquals("小赵", rowText(asking, 0, R.id.tv_nick));
		row(asking, 0).findViewById(R.id.tv_verify).performClick();
		waitUntil(() -> as(owner, "getTribeMemberListByIsi", "tribeId", tid, "checkStatus", 2).getIntValue("memberNumber") == 2);
		mine.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_manager_check).performClick();
		TribeMainActivity own = (TribeMainActivity) next(manager);
		waitUntil(() -> "书法社".equals(text(own, R.id.tv_tribe_title)));
		click(own, R.id.tv_enroll);
		assertEquals(own.getString(R.string.tribe_detail_can_not_out), ShadowToast.getTextOfLatestToast());

		TribeMainActivity joined = openTribe(enter(student), 2);
		waitUntil(() -> text(joined, R.id.tv_enroll).equals(joined.getString(R.string.tribe_detail_out)));
		assertEquals(joined.getString(R.string.tribe_detail_member_num, "2"), text(joined, R.id.tv_count_member));
		click(joined, R.id.tv_enroll);
		waitUntil(() -> text(joined, R.id.tv_enroll).equals(joined.getString(R.string.tribe_detail_enroll)));
		assertEquals(0, as(student, "getUserJoinTribeStatusByIsi", "tribeId", tid).getIntValue("status") % 2);
	}

	/** Logs in through the login screen; the user's token is then the one the app holds. */
	private static Activity enter(JSONObject user) {
		Activity main = logIn(user);
		user.put("token", AppPreferences.getToken(main));
		return main;
	}

	/** Opens the tribe at the given row of the tribe tab. */
	private static TribeMainActivity openTribe(Activity main, int position) {
		click(main, R.id.rb_tribe);
		ListView tribes = (ListView) main.findViewById(R.id.lv_tribes);
		waitUntil(() -> rows(tribes) > position);
		tribes.performItemClick(null, position, 0);
		TribeMainActivity tribe = (TribeMainActivity) next(main);
		waitUntil(() -> !text(tribe, R.id.tv_tribe_title).isEmpty());
		return tribe;
	}

	private static String dialogText() {
		TextView info = ShadowDialog.getLatestDialog() == null ? null : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info);
		return info == null ? "" : info.getText().toString();
	}

	private static JSONObject as(JSONObject u, String endpoint, Object... kv) {
		Object[] all = new Object[kv.length + 4];
		System.arraycopy(new Object[] { "userId", u.get("userId"), "token", u.get("token") }, 0, all, 0, 4);
		System.arraycopy(kv, 0, all, 4, kv.length);
		JSONObject answer = call(endpoint, all);
		assertEquals(answer.toJSONString(), 0, answer.getIntValue("errorCode"));
		return answer;
	}

	private static String newTribe(JSONObject owner, String name) {
		return as(owner, "addTribeByIsi", "tribeName", name, "tribeDescribe", name + "的简介", "tribeType", 1, "tribePhoto", "").getString("tribeId");
	}

	/** member asks to join owner's tribe, and owner approves. */
	private static void approve(JSONObject owner, JSONObject member, String tid) {
		call("joinTribeByIsi", "userId", member.get("userId"), "token", member.get("token"), "tribeId", tid);
		JSONObject m = as(owner, "getTribeMemberListByIsi", "tribeId", tid, "checkStatus", 1).getJSONArray("memberArray").getJSONObject(0);
		as(owner, "checkActivityMemberByIsi", "memberId", m.get("tribeMemberId"), "dynamicId", tid, "checkStatus", 2, "checkType", 2);
	}

	/** The rows a list shows, headers and footers left out. */
	private static int rows(ListView l) {
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static View row(ListView l, int i) {
		return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
	}

	private static String rowText(ListView l, int i, int id) {
		return ((TextView) row(l, i).findViewById(id)).getText().toString();
	}

	private static void loadMore(ListView l) {
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		idle();
	}

	private static JSONObject verifiedUser(String nick) {
		JSONObject u = newUser(nick);
		call("emailValidateByIsi", "userId", u.get("userId"), "token", u.get("token"), "email", "a@pku.edu.cn");
		return u;
	}

	/** A small PNG, as the picking screens hand back. */
	private static byte[] icon() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
