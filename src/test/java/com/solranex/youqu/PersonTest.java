/*
 * Drives the profile screens through their views as a user would, then checks the result both on
 * screen and by asking the server directly through call. Each test makes fresh users with newUser,
 * signs one in with logIn, opens screens by clicking or with launch, and reaches each started
 * screen with next. Screen data arrives asynchronously, so reads of loaded text or list sizes wait
 * behind waitUntil. The private helpers build a user who has a tribe and an activity, read one
 * field of a list's adapter item, and pick a row in the newest dialog.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.activity.PersonInfoSetActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Viewing people (J30), editing one's own profile (J31) and reporting a user (J13). */
public class PersonTest extends AppTest {

	@Test
	public void aUserEditsTheProfileAndTheMenuShowsIt() {
		JSONObject user = newUser("小红");
		Activity main = logIn(user);
		click(main, R.id.ll_person_info);
		PersonInfoActivity info = (PersonInfoActivity) next(main);
		waitUntil(() -> text(info, R.id.tv_name_person_info).equals("小红"));
		// The edit link shows here because the profile being viewed belongs to the signed-in user.
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_person_info_fix).getVisibility());
		click(info, R.id.tv_person_info_fix);
		// The start of the edit screen is awaited rather than assumed, so next runs only once an
		// activity has been started.
		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		PersonInfoSetActivity set = (PersonInfoSetActivity) next(info);
		// The edit form opens with the current nickname already filled in.
		assertEquals("小红", text(set, R.id.et_account_info_nickname));

		type(set, R.id.et_account_info_nickname, "红红");
		type(set, R.id.et_account_info_realname, "王红");
		type(set, R.id.et_account_info_signature, "爱爬山");
		click(set, R.id.et_account_info_age);
		// Row 5 of the age list is expected to put "20" in the age field, as the next assertion
		// checks.
		pickInLatestDialog(R.id.lv_school_time, 5);
		assertEquals("20", text(set, R.id.et_account_info_age));
		click(set, R.id.et_account_info_school_year);
		pickInLatestDialog(R.id.lv_school_time, 1);
		// The school year is read back from the field rather than fixed, so the later server check
		// compares with whatever row 1 of the list holds.
		String year = text(set, R.id.et_account_info_school_year);
		click(set, R.id.et_account_info_depart);
		// The department list comes from the server, so the dialog is used only once it is showing
		// and its list holds four rows.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_university)).getCount() == 4);
		ListView departments = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_university);
		// populateItems lays out the list's rows so that getChildAt returns a real row view
		// instead of null.
		shadowOf(departments).populateItems();
		// Ticking the second row's box and confirming is expected to fill in that department's
		// name.
		departments.getChildAt(1).findViewById(R.id.cb_box).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_university).performClick();
		assertEquals("数学科学学院", text(set, R.id.et_account_info_depart));

		click(set, R.id.iv_account_info_icon);
		Intent pick = shadowOf(set).getNextStartedActivity();
		// Answers the picking screen with request code 4 and a cutImg extra of three bytes, the
		// result the edit screen takes as a new cropped avatar.
		shadowOf(set).receiveResult(pick, 4, new Intent().putExtra("cutImg", new byte[] { 1, 2, 3 }));
		click(set, R.id.tv_account_info_fix);
		// Saving finishes the edit screen, so the server is queried only after the save has gone
		// through.
		waitUntil(set::isFinishing);

		// Reads the user back from the server with the stored token, so each field checks what was
		// saved, not only what the form shows.
		JSONObject held = call("getUserInfoByIsi", "userId", user.get("userId"), "token", AppPreferences.getToken(set),
				"searchUserId", user.get("userId"));
		assertEquals("红红", held.getString("nickname"));
		assertEquals("王红", held.getString("name"));
		assertEquals("20", held.getString("age"));
		assertEquals(year, held.getString("schoolTime"));
		assertEquals("数学科学学院", held.getString("departmentName"));
		assertEquals("爱爬山", held.getString("signature"));
		// The uploaded avatar comes back as a path containing /img/u.
		assertTrue(held.getString("headPhoto").contains("/img/u"));

		// A fresh main screen shows the new nickname and signature in the side menu, and the
		// profile opened from it shows the edited values again.
		MainActivity again = launch(MainActivity.class);
		assertEquals("红红", text(again, R.id.tv_nickname));
		assertEquals("爱爬山", text(again, R.id.tv_signature));
		click(again, R.id.ll_person_info);
		PersonInfoActivity shown = (PersonInfoActivity) next(again);
		waitUntil(() -> text(shown, R.id.tv_name_person_info).equals("红红"));
		assertEquals("爱爬山", text(shown, R.id.tv_sign_person_info));
		// The department line is the person_info_part string formatted with the department name.
		assertEquals(shown.getString(R.string.person_info_part, "数学科学学院"), text(shown, R.id.tv_part));
		click(shown, R.id.tv_person_info_fix);
		waitUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
		// The reopened edit form is filled in with the saved signature.
		assertEquals("爱爬山", text(next(shown), R.id.et_account_info_signature));
	}

	@Test
	public void anEmptyNicknameIsRefused() {
		JSONObject user = newUser("小刚");
		logIn(user);
		// The profile is opened directly with the user's own id rather than through the menu.
		PersonInfoActivity info = launch(PersonInfoActivity.class, new Intent().putExtra("userId", user.getString("userId")));
		waitUntil(() -> text(info, R.id.tv_name_person_info).equals("小刚"));
		click(info, R.id.tv_person_info_fix);
		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		Activity set = next(info);
		// A nickname of a single space is refused in the same way as an empty one.
		type(set, R.id.et_account_info_nickname, " ");
		click(set, R.id.tv_account_info_fix);
		assertEquals(set.getString(R.string.person_info_input_nick), ShadowToast.getTextOfLatestToast());
		assertTrue(!set.isFinishing());
	}

	/** A friend's profile offers a message, a stranger's a friend request; both show their tribes and activities. */
	@Test
	public void aUserViewsAFriendAndAStrangerAndAddsTheStranger() {
		JSONObject me = newUser("小李");
		// Tribes 1 and 2 are the ones the assertions below expect as 北大登山队 and 北大读书会.
		JSONObject friend = member("阿明", 1, "登山活动");
		JSONObject stranger = member("阿强", 2, "读书活动");
		call("addUserFriendByIsi", "userId", friend.get("userId"), "token", friend.get("token"), "friendUserId", me.get("userId"));
		logIn(me);

		PersonInfoActivity f = launch(PersonInfoActivity.class, new Intent().putExtra("userId", friend.getString("userId")));
		waitUntil(() -> text(f, R.id.tv_name_person_info).equals("阿明"));
		// For a friend the message button shows and the add-friend button is gone; for the
		// stranger it is the other way round until the request is sent.
		assertEquals(View.VISIBLE, f.findViewById(R.id.tv_send_message).getVisibility());
		assertEquals(View.GONE, f.findViewById(R.id.tv_add_friend).getVisibility());
		assertEquals("北大登山队", item(f, R.id.hlv_person_info_tribe, 0, "tribeName"));
		assertEquals("登山活动", item(f, R.id.hlv_person_info_act, 0, "activityName"));

		PersonInfoActivity s = launch(PersonInfoActivity.class, new Intent().putExtra("userId", stranger.getString("userId")));
		waitUntil(() -> text(s, R.id.tv_name_person_info).equals("阿强"));
		assertEquals("北大读书会", item(s, R.id.hlv_person_info_tribe, 0, "tribeName"));
		assertEquals("读书活动", item(s, R.id.hlv_person_info_act, 0, "activityName"));
		assertEquals(View.GONE, s.findViewById(R.id.tv_send_message).getVisibility());
		click(s, R.id.tv_add_friend);
		// Adding the stranger swaps the two buttons only once the server has answered, hence the
		// wait.
		waitUntil(() -> s.findViewById(R.id.tv_send_message).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, s.findViewById(R.id.tv_add_friend).getVisibility());
		// The friend list holds two people: the friend added on the server and the stranger added
		// from the profile.
		assertEquals(2, call("getUserFriendListByIsi", "userId", me.get("userId"), "token", AppPreferences.getToken(s))
				.getJSONArray("friendArray").size());
	}

	/** Reporting a user from the profile: the reasons come from the server, which then holds the report. */
	@Test
	public void aUserReportsAStrangerAndMustGiveReasonAndExplanation() {
		JSONObject me = newUser("小周");
		JSONObject other = newUser("阿坏");
		logIn(me);
		PersonInfoActivity info = launch(PersonInfoActivity.class, new Intent().putExtra("userId", other.getString("userId")));
		waitUntil(() -> text(info, R.id.tv_name_person_info).equals("阿坏"));
		// The right title button opens the report screen for the viewed user.
		click(info, R.id.tv_right_btn);
		Activity report = next(info);
		ListView reasons = (ListView) report.findViewById(R.id.lv_reasons);
		// Seven reasons arrive from the server; nothing is clicked until they are all there.
		waitUntil(() -> reasons.getAdapter().getCount() == 7);
		// Committing with no reason ticked is refused first; then, with a reason but no
		// explanation, it is refused again.
		click(report, R.id.tv_commit);
		assertEquals(report.getString(R.string.report_error_reason), ShadowToast.getTextOfLatestToast());
		shadowOf(reasons).populateItems();
		// Ticks the third row; the stored report below is expected to carry report type 2.
		reasons.getChildAt(2).findViewById(R.id.cb_box).performClick();
		click(report, R.id.tv_commit);
		assertEquals(report.getString(R.string.report_error_explain), ShadowToast.getTextOfLatestToast());
		((android.widget.TextView) reasons.getChildAt(6).findViewById(R.id.et_explain)).setText("发广告");
		// With the explanation typed into the seventh and last row, the report is accepted and the
		// screen finishes.
		click(report, R.id.tv_commit);
		waitUntil(report::isFinishing);
		assertEquals(report.getString(R.string.report_report_success), ShadowToast.getTextOfLatestToast());
		// Picks out the stored report about the other user by relationUserId; get() fails the test
		// if there is none.
		JSONObject held = held("report").stream().filter(r -> r.getString("relationUserId").equals(other.getString("userId")))
				.findFirst().get();
		assertEquals("2", held.getString("reportTypeId"));
		assertEquals("发广告", held.getString("detail"));
		// The report is expected to be stored with module 1.
		assertEquals(1, held.getIntValue("reportModule"));
	}

	/** A verified user in the given tribe of university 1 with an activity it created. */
	private static JSONObject member(String nick, int tribeId, String act) {
		JSONObject u = newUser(nick);
		Object id = u.get("userId"), token = u.get("token");
		// Verifies the user by email before it joins the tribe and creates the activity.
		call("emailValidateByIsi", "userId", id, "token", token, "email", "x@pku.edu.cn");
		call("joinTribeByIsi", "userId", id, "token", token, "tribeId", tribeId);
		// The activity starts five days ahead: 86400000 ms is one day, so start is now plus
		// 432000000 ms, and it ends one hour (3600000 ms) later.
		long start = System.currentTimeMillis() + 86400000L * 5;
		call("addOrUpdateActivityByIsi", "userId", id, "token", token, "submitType", 1, "activityName", act, "activityDescribe", "一起",
				"site", "校园", "activityTagId", 1, "startTime", start, "endTime", start + 3600000);
		return u;
	}

	/**
	 * Reads one field of the adapter item at the given position, first converting the item to a
	 * JSON object so that a bean and a map are read the same way.
	 */
	private static String item(Activity a, int listId, int position, String field) {
		Object o = ((android.widget.AdapterView<?>) a.findViewById(listId)).getAdapter().getItem(position);
		return ((JSONObject) com.alibaba.fastjson.JSON.toJSON(o)).getString(field);
	}

	/**
	 * Picks a row in the newest dialog: populateItems lays the rows out so getChildAt returns a
	 * view, performItemClick fires the item listener with that row as both position and id, and
	 * idle() runs before the caller reads the chosen value.
	 */
	private static void pickInLatestDialog(int listId, int position) {
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = (ListView) d.findViewById(listId);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}
}
