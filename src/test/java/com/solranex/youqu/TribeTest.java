/*
 * Covers the tribe screens: creating a tribe, viewing one, joining, approving and leaving, the
 * creator's management menu, and searching. Users, tribes, themes and activities are seeded
 * through server endpoints with the TribeSteps helpers, then the screens are driven by clicks.
 * Started activities are opened through next, and menu dialogs are found with
 * ShadowDialog.getLatestDialog. Outcomes are checked on screen and again with endpoint calls.
 * Several steps rely on lists showing the newest tribe or theme first and on themes loading ten at
 * a time.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.MyTribeActivity;
import com.solranex.youqu.activity.TribeActActivity;
import com.solranex.youqu.activity.TribeCreateActivity;
import com.solranex.youqu.activity.TribeCreateFinishActivity;
import com.solranex.youqu.activity.TribeDetailActivity;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.activity.TribeMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tribes: create (J22), view (J20), join and quit (J21), manage (J25), search (J26). */
public class TribeTest extends TribeSteps {

	/**
	 * Creating a tribe is refused with a dialog until the user's email is validated. After that,
	 * the create screen rejects an incomplete form, takes an icon, and finishes into the new
	 * tribe's main screen.
	 */
	@Test
	public void aStudentCreatesATribeWithAnIconOnceVerified() {
		JSONObject user = newUser("阿创");
		Activity main = enter(user);
		click(main, R.id.rb_tribe);
		click(main, R.id.iv_add);
		waitUntil(() -> dialogText(R.id.tv_info).equals(main.getString(R.string.tribe_create_not_check)));
		// Email validation is done directly on the server, so the second iv_add click opens
		// TribeCreateActivity.
		call("emailValidateByIsi", "userId", user.get("userId"), "token", user.get("token"), "email", "c@pku.edu.cn");
		click(main, R.id.iv_add);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		TribeCreateActivity create = (TribeCreateActivity) next(main);
		click(create, R.id.tv_finish);
		assertEquals(create.getString(R.string.tribe_create_not_full), ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_name, "围棋社");
		type(create, R.id.et_dsc, "每周三下午对弈");
		click(create, R.id.iv_icon);
		// The icon pick screen never runs. Its result is given by hand as code 4 with the PNG
		// bytes under cutImg, which the create screen takes as the cut icon.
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
		// The tribe id comes from the tribeID extra that opened the main screen. The stored photo
		// path contains /img/u once the icon is uploaded.
		JSONObject t = as(user, "getTribeDetailByIsi", "tribeId", tribe.getIntent().getStringExtra("tribeID"));
		assertTrue(t.getString("photo").contains("/img/u"));
		assertEquals(1, t.getIntValue("tribeType"));
	}

	/**
	 * A member sees the tribe's header counts, pages through twelve themes, shares to iv_weixin,
	 * and opens the detail, member and activity screens.
	 */
	@Test
	public void aMemberViewsATribeItsThemesMembersAndActivities() {
		JSONObject owner = verifiedUser("老张"), member = verifiedUser("小李");
		String tid = newTribe(owner, "摄影社");
		approve(owner, member, tid);
		for (int i = 1; i <= 12; i++) {
			as(owner, "addTribeThemeByIsi", "tribeId", tid, "themeName", "帖子" + i, "themeContent", "内容" + i, "themePhotos", "");
		}
		// Activities start one and two days ahead, at 86400000 ms per day, and each lasts one day.
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 2; i++) {
			as(owner, "addOrUpdateActivityByIsi", "submitType", 1, "tribeId", tid, "activityName", "外拍" + i, "activityDescribe", "拍照",
					"site", "未名湖", "activityTagId", "1", "startTime", now + 86400000L * i, "endTime", now + 86400000L * (i + 1));
		}
		TribeMainActivity tribe = openTribe(enter(member), 1);
		ListView themes = (ListView) tribe.findViewById(R.id.lv_theme);
		// Ten themes show at first. The counts are two members (the owner and the approved member)
		// and all twelve themes.
		waitUntil(() -> rows(themes) == 10);
		assertEquals("摄影社", text(tribe, R.id.tv_tribe_title));
		assertEquals(tribe.getString(R.string.tribe_detail_member_num, "2"), text(tribe, R.id.tv_count_member));
		assertEquals(tribe.getString(R.string.tribe_detail_theme_count, "12"), text(tribe, R.id.tv_count_theme));
		// tv_enroll shows the leave text because the viewer is already a member.
		assertEquals(tribe.getString(R.string.tribe_detail_out), text(tribe, R.id.tv_enroll));
		loadMore(themes);
		waitUntil(() -> rows(themes) == 12);
		// Row 11 holds the first seeded theme, so the list runs newest first.
		assertEquals("内容1", rowText(themes, 11, R.id.tv_content));
		assertEquals("帖子1", rowText(themes, 11, R.id.tv_theme_title));

		click(tribe, R.id.iv_share);
		// Sharing to iv_weixin starts a screen which, once opened with next, shows
		// errcode_success.
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_weixin).performClick();
		Activity wx = next(tribe);
		assertEquals(wx.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());

		// iv_next_img, tv_member and tv_act each start a screen from the same tribe screen, and
		// the member and activity lists match what was seeded.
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

	/**
	 * The tribe screen is launched with base_url pointed at port 1, so its request fails, as the
	 * server-error toast shows. After that, none of the six buttons starts another screen.
	 */
	@Test
	public void whileTheTribeIsNotLoadedItsButtonsOpenNothing() {
		prefs().edit().putString("base_url", "http://127.0.0.1:1/").commit();
		TribeMainActivity tribe = launch(TribeMainActivity.class, new Intent().putExtra("tribeID", "1"));
		waitUntil(() -> tribe.getString(R.string.toast_server_error).equals(ShadowToast.getTextOfLatestToast()));
		for (int id : new int[] { R.id.tv_publish, R.id.tv_invite, R.id.tv_enroll, R.id.tv_creator, R.id.iv_next_img, R.id.tv_act }) {
			click(tribe, id);
		}
		assertEquals(null, shadowOf(tribe).peekNextStartedActivity());
	}

	/**
	 * An unverified student is asked to validate first, then sends a join request. The creator
	 * approves it from the member-verify screen and is not allowed to leave. The member then
	 * leaves the tribe.
	 */
	@Test
	public void aStudentAsksToJoinTheCreatorApprovesAndTheMemberQuits() {
		JSONObject owner = verifiedUser("老王"), student = newUser("小赵");
		String tid = newTribe(owner, "书法社");
		newTribe(owner, "茶艺社");
		// Position 2 of the tribe tab opens the first tribe created, as the title check shows.
		TribeMainActivity tribe = openTribe(enter(student), 2);
		assertEquals("书法社", text(tribe, R.id.tv_tribe_title));
		assertEquals(tribe.getString(R.string.tribe_detail_enroll), text(tribe, R.id.tv_enroll));
		click(tribe, R.id.tv_enroll);
		waitUntil(() -> dialogText(R.id.tv_info).equals(tribe.getString(R.string.register_yanzheng_warning)));
		call("emailValidateByIsi", "userId", student.get("userId"), "token", student.get("token"), "email", "b@pku.edu.cn");
		click(tribe, R.id.tv_enroll);
		// After validation the join request goes in and tribe_detail_post_checking shows. The
		// server then lists one pending member under checkStatus 1.
		waitUntil(() -> dialogText(R.id.tv_info).equals(tribe.getString(R.string.tribe_detail_post_checking)));
		assertEquals(1, as(owner, "getTribeMemberListByIsi", "tribeId", tid, "checkStatus", 1).getIntValue("memberNumber"));

		Activity main = enter(owner);
		click(main, R.id.ll_tribemanage);
		Activity manager = next(main);
		ListView mine = (ListView) manager.findViewById(R.id.lv_tribe_manager);
		waitUntil(() -> rows(mine) == 2);
		// Position 2 of the manager list is again the first-created tribe, and its menu's verify
		// entry lists the pending student.
		mine.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_member_verify).performClick();
		Activity verify = next(manager);
		ListView asking = (ListView) verify.findViewById(R.id.lv_member);
		waitUntil(() -> rows(asking) == 1);
		assertEquals("小赵", rowText(asking, 0, R.id.tv_nick));
		row(asking, 0).performClick();
		Activity person = next(verify);
		waitUntil(() -> "小赵".equals(text(person, R.id.tv_name_person_info)));
		// tv_pass approves the request and hides itself. The server then counts two approved
		// members under checkStatus 2.
		click(person, R.id.tv_pass);
		waitUntil(() -> person.findViewById(R.id.tv_pass).getVisibility() == View.GONE);
		assertEquals(2, as(owner, "getTribeMemberListByIsi", "tribeId", tid, "checkStatus", 2).getIntValue("memberNumber"));
		// The same manager list is used again, this time through tv_tribe_manager_check, to open
		// the tribe as its creator, whose tv_enroll only shows tribe_detail_can_not_out.
		mine.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_manager_check).performClick();
		TribeMainActivity own = (TribeMainActivity) next(manager);
		waitUntil(() -> "书法社".equals(text(own, R.id.tv_tribe_title)));
		click(own, R.id.tv_enroll);
		assertEquals(own.getString(R.string.tribe_detail_can_not_out), ShadowToast.getTextOfLatestToast());

		// Logged in again as the student, both MyTribeActivity and the manager list show the one
		// joined tribe.
		Activity mine2 = enter(student);
		ListView myList = (ListView) launch(MyTribeActivity.class).findViewById(R.id.lv_tribes);
		waitUntil(() -> rows(myList) == 1);
		click(mine2, R.id.ll_tribemanage);
		Activity myTribes = next(mine2);
		ListView joinedList = (ListView) myTribes.findViewById(R.id.lv_tribe_manager);
		waitUntil(() -> rows(joinedList) == 1);
		joinedList.performItemClick(null, 1, 0);
		TribeMainActivity joined = (TribeMainActivity) next(myTribes);
		waitUntil(() -> text(joined, R.id.tv_enroll).equals(joined.getString(R.string.tribe_detail_out)));
		assertEquals(joined.getString(R.string.tribe_detail_member_num, "2"), text(joined, R.id.tv_count_member));
		// Leaving turns tv_enroll back to the join text, and the server's join status for the
		// student becomes even.
		click(joined, R.id.tv_enroll);
		waitUntil(() -> text(joined, R.id.tv_enroll).equals(joined.getString(R.string.tribe_detail_enroll)));
		assertEquals(0, as(student, "getUserJoinTribeStatusByIsi", "tribeId", tid).getIntValue("status") % 2);
	}

	/**
	 * The creator works through the manager menu of the newer tribe. The creator sends a message
	 * to members, edits the description and icon, removes a member and an activity, searches by
	 * name, and approves a join from a member-verify row.
	 */
	@Test
	public void theCreatorManagesTheTribe() {
		JSONObject owner = verifiedUser("老刘"), a = verifiedUser("小甲"), b = verifiedUser("小乙");
		newTribe(owner, "话剧社");
		// The tribe made second is the newer one, so manage, which picks the first row, works on
		// it.
		String tid = newTribe(owner, "电影社");
		approve(owner, a, tid);
		approve(owner, b, tid);
		long now = System.currentTimeMillis(), day = 86400000L;
		// Two activities start one and five days ahead.
		for (int d : new int[] { 1, 5 }) {
			as(owner, "addOrUpdateActivityByIsi", "submitType", 1, "tribeId", tid, "activityName", d + "天后放映", "activityDescribe", "看电影",
					"site", "大讲堂", "activityTagId", "1", "startTime", now + day * d, "endTime", now + day * (d + 1));
		}
		Activity main = enter(owner);
		click(main, R.id.ll_tribemanage);
		Activity manager = next(main);
		ListView mine = (ListView) manager.findViewById(R.id.lv_tribe_manager);
		waitUntil(() -> rows(mine) == 2);

		Activity send = manage(manager, R.id.tv_tribe_manager_send);
		click(send, R.id.tv_send);
		assertEquals(send.getString(R.string.msg_error_empty), ShadowToast.getTextOfLatestToast());
		type(send, R.id.et_content, "周五晚上放映");
		click(send, R.id.tv_send);
		waitUntil(send::isFinishing);
		// The message reaches member a as a type 3 message.
		assertEquals("周五晚上放映", as(a, "getClassifyMessageListByIsi", "messageType", 3).getJSONArray("messageArray").getJSONObject(0).getString("message"));

		Activity archive = manage(manager, R.id.tv_tribe_manager_archives);
		// The description is prefilled with the one newTribe set, and a description of only a
		// space is refused.
		assertEquals("电影社的简介", text(archive, R.id.et_dsc));
		type(archive, R.id.et_dsc, " ");
		click(archive, R.id.tv_finish);
		assertEquals(archive.getString(R.string.triber_manager_archive_not_complete), ShadowToast.getTextOfLatestToast());
		type(archive, R.id.et_dsc, "每周放一部老电影");
		click(archive, R.id.iv_icon);
		// As on the create screen, the icon comes back by hand as result code 4 with PNG bytes
		// under cutImg.
		shadowOf(archive).receiveResult(shadowOf(archive).getNextStartedActivity(), 4, new Intent().putExtra("cutImg", icon()));
		click(archive, R.id.tv_finish);
		waitUntil(() -> archive.getString(R.string.triber_manager_archive_update_success).equals(ShadowToast.getTextOfLatestToast()));
		JSONObject t = as(owner, "getTribeDetailByIsi", "tribeId", tid);
		assertEquals("每周放一部老电影", t.getString("tribeDescribe"));
		assertTrue(t.getString("photo").contains("/img/u"));

		Activity members = manage(manager, R.id.tv_tribe_manager_person);
		// There are three members: the creator and the two approved users.
		waitUntil(() -> rows((ListView) members.findViewById(R.id.lv_member)) == 3);
		click(members, R.id.tv_set);
		Activity remove = next(members);
		click(remove, R.id.tv_dialog_private_letter_delete);
		assertEquals(remove.getString(R.string.person_del_null), ShadowToast.getTextOfLatestToast());
		ListView checks = (ListView) remove.findViewById(R.id.lv_friends_manager);
		// Position 1 is passed to performItemClick as is, along with row 1's view. Removing the
		// ticked member leaves two rows and a tribeNumber of 2.
		checks.performItemClick(row(checks, 1), 1, 0);
		click(remove, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> rows(checks) == 2);
		assertEquals(2, as(owner, "getTribeDetailByIsi", "tribeId", tid).getIntValue("tribeNumber"));

		Activity acts = manage(manager, R.id.tv_tribe_manager_act);
		ListView actList = (ListView) acts.findViewById(R.id.lv_tribe_manager_act);
		waitUntil(() -> rows(actList) == 2);
		// Removing the activity at position 2 fails with tribe_del_act_fail. The one at position 1
		// is removed after the confirm dialog, leaving an activityTotal of 1.
		actList.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_manager_act_exile).performClick();
		assertEquals(acts.getString(R.string.tribe_del_act_fail), ShadowToast.getTextOfLatestToast());
		actList.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_manager_act_exile).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> rows(actList) == 1);
		assertEquals(1, as(owner, "getTribeDetailByIsi", "tribeId", tid).getIntValue("activityTotal"));

		// Searching by name from the manager screen lists only the tribe whose name matches.
		click(manager, R.id.ll_search);
		Activity search = next(manager);
		type(search, R.id.et_name, "话剧");
		click(search, R.id.tv_confirm);
		Activity found = next(search);
		ListView foundList = (ListView) found.findViewById(R.id.lv_tribe_manager);
		waitUntil(() -> rows(foundList) == 1);
		assertEquals("话剧社", rowText(foundList, 0, R.id.tv_title));
		// A new verified user asks to join, and tv_verify in the row approves the request and
		// hides itself. A row view made afresh from the adapter has it hidden too, so the hidden
		// state comes from the adapter's data, not only from the clicked view.
		JSONObject c = verifiedUser("小丙");
		call("joinTribeByIsi", "userId", c.get("userId"), "token", c.get("token"), "tribeId", tid);
		ListView asking = (ListView) manage(manager, R.id.tv_tribe_member_verify).findViewById(R.id.lv_member);
		waitUntil(() -> rows(asking) == 1);
		View approved = row(asking, 0);
		approved.findViewById(R.id.tv_verify).performClick();
		waitUntil(() -> approved.findViewById(R.id.tv_verify).getVisibility() == View.GONE);
		assertEquals(View.GONE, row(asking, 0).findViewById(R.id.tv_verify).getVisibility());
	}

	/**
	 * A student filters by kind and name. Ticking row 1 of the kind dialog sets tv_kind to
	 * tribe_search_kind_geren, and the name filter leaves the two tribes whose names contain it.
	 */
	@Test
	public void aStudentSearchesTribesByKindAndName() {
		JSONObject owner = verifiedUser("老陈");
		newTribe(owner, "攀岩社");
		newTribe(owner, "读书角");
		newTribe(owner, "攀岩训练营");
		Activity main = enter(verifiedUser("小林"));
		click(main, R.id.rb_tribe);
		click(main, R.id.iv_search);
		Activity search = next(main);
		click(search, R.id.ll_kind);
		ListView kinds = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_kind);
		row(kinds, 1).findViewById(R.id.cb_box).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_kind).performClick();
		assertEquals(search.getString(R.string.tribe_search_kind_geren), text(search, R.id.tv_kind));
		type(search, R.id.et_name, "攀岩");
		click(search, R.id.tv_confirm);
		Activity result = next(search);
		ListView found = (ListView) result.findViewById(R.id.lv_tribe);
		waitUntil(() -> rows(found) == 2);
		// Results come newest first, so the last-created matching tribe is row 0.
		assertEquals("攀岩训练营", rowText(found, 0, R.id.tv_title));
		assertEquals("攀岩社", rowText(found, 1, R.id.tv_title));
		// Position 3 opens the row-1 tribe, as the title wait checks.
		found.performItemClick(null, 3, 0);
		TribeMainActivity tribe = (TribeMainActivity) next(result);
		waitUntil(() -> "攀岩社".equals(text(tribe, R.id.tv_tribe_title)));
	}

	/** Picks the first tribe of the manager's list and the given entry of its menu. */
	private static Activity manage(Activity manager, int entry) {
		((ListView) manager.findViewById(R.id.lv_tribe_manager)).performItemClick(null, 1, 0);
		// The entry is looked up in the latest dialog, the menu the item click just opened. next
		// then returns the screen that entry started.
		ShadowDialog.getLatestDialog().findViewById(entry).performClick();
		return next(manager);
	}
}
