/*
 * Logs real users in against the test server and checks each part of the main screen. It covers
 * the home list with its paging and pull-to-refresh, the banners, the tribe and friend tabs, the
 * unread badges, the update prompt, logout, the side menu, the tab-dependent top bar and the
 * double back press. Setup data goes straight to the server through call, with as putting the
 * acting user's id and token in front of the parameters. shown and clickRow read and click list
 * rows by the text in one view, and drag feeds a pull gesture to a view.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.AboutAcivity;
import com.solranex.youqu.activity.ActCalendarActivity;
import com.solranex.youqu.activity.ActCreateStep1Activity;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.ActManagerActivity;
import com.solranex.youqu.activity.ActSearchActivity;
import com.solranex.youqu.activity.BannerDetailActivity;
import com.solranex.youqu.activity.FriendChatActivity;
import com.solranex.youqu.activity.FriendMsgActivity;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.activity.MyActActivity;
import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.activity.QrScanActivity;
import com.solranex.youqu.activity.SettingActivity;
import com.solranex.youqu.activity.TribeCreateActivity;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.activity.TribeManagerActivity;
import com.solranex.youqu.activity.TribeSearchActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen: its four tabs, top bar, side menu, badges, update prompt and logout. */
public class MainScreenTest extends AppTest {

	/**
	 * A new user with a validated school mail; the top bar test shows the app lets only such users
	 * create.
	 */
	private static JSONObject verified(String nick) {
		JSONObject u = newUser(nick);
		call("emailValidateByIsi", as(u, "email", "a@pku.edu.cn"));
		return u;
	}

	/** The call's params with the user's userId and token in front. */
	private static Object[] as(JSONObject u, Object... kv) {
		List<Object> l = new ArrayList<>(List.of("userId", u.get("userId"), "token", u.get("token")));
		l.addAll(List.of(kv));
		return l.toArray();
	}

	private static void newActivity(JSONObject u, String name) {
		// The activity starts one day from now and ends two days from now.
		long day = 86400000L, now = System.currentTimeMillis();
		call("addOrUpdateActivityByIsi", as(u, "submitType", 1, "activityName", name, "activityDescribe", "一起爬山", "site", "香山",
				"activityTagId", "1", "startTime", now + day, "endTime", now + 2 * day));
	}

	/** The texts the list's rows show in the view with the given id. */
	private static List<String> shown(Activity a, int listId, int id) {
		ListView lv = a.findViewById(listId);
		ListAdapter ad = lv.getAdapter();
		List<String> l = new ArrayList<>();
		// Rows are built fresh from the adapter, headers and footers included; rows without the
		// view id add nothing.
		for (int i = 0; i < ad.getCount(); i++) {
			View v = ad.getView(i, null, lv).findViewById(id);
			if (v != null) {
				l.add(((TextView) v).getText().toString());
			}
		}
		return l;
	}

	/** Clicks the row of the list that shows text in the view with the given id. */
	private static void clickRow(Activity a, int listId, int id, String text) {
		ListView lv = a.findViewById(listId);
		// No upper bound, so the row must exist. Rows lacking the view, such as the banner header,
		// are passed over.
		for (int row = 0;; row++) {
			View v = lv.getAdapter().getView(row, null, lv);
			TextView t = v.findViewById(id);
			if (t != null && text.equals(t.getText().toString())) {
				lv.performItemClick(v, row, 0);
				idle();
				return;
			}
		}
	}

	private static void drag(View v, float dy) {
		// All events share one timestamp.
		long t = SystemClock.uptimeMillis();
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Ten moves of a tenth of dy each: with dy 600 the finger goes from y 10 to 70, 130 and so
		// on up to 610. There are 20 ms of idle between moves so the list can follow.
		for (int i = 1; i <= 10; i++) {
			v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 + dy * i / 10, 0));
			idleFor(20);
		}
		// Lifting at the full distance ends the pull.
		v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
		idle();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void theHomeListShowsTheServersActivitiesRefreshesAndLoadsTheNextPage() {
		JSONObject other = verified("小红");
		// Twenty-one activities, one more than a page holds, as the next lines show.
		for (int i = 1; i <= 21; i++) {
			newActivity(other, "登山" + i);
		}
		Activity main = logIn(newUser("小明"));
		// the banners' answer refreshes the list once
		waitUntil(() -> main.getString(R.string.refresh_success).equals(ShadowToast.getTextOfLatestToast()));
		List<String> titles = shown(main, R.id.lv_acts, R.id.tv_title);
		// The first page holds 20, newest first, so 登山21 leads and 登山1 is left for the next page.
		assertEquals(20, titles.size());
		assertEquals("登山21", titles.get(0));
		assertFalse(titles.contains("登山1"));

		newActivity(other, "登山22");
		// A 600 pixel pull refreshes the list and brings the new 登山22 to the top.
		drag(main.findViewById(R.id.lv_acts), 600);
		waitUntil(() -> shown(main, R.id.lv_acts, R.id.tv_title).get(0).equals("登山22"));

		ListView lv = main.findViewById(R.id.lv_acts);
		// the banner header row opens nothing
		lv.performItemClick(null, 1, 1);
		// The adapter's last view is the footer. Clicking it loads the next page, which with 22
		// activities at 20 per page holds 登山2 and 登山1.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		waitUntil(() -> shown(main, R.id.lv_acts, R.id.tv_title).contains("登山1"));

		clickRow(main, R.id.lv_acts, R.id.tv_title, "登山1");
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ActMainActivity.class.getName(), detail.getComponent().getClassName());
		// The activityId the screen passes resolves on the server to the clicked activity.
		assertEquals("登山1", call("getActivityDetailByIsi", as(other, "activityId", detail.getStringExtra("activityId"))).getString("activityName"));
	}

	@Test
	public void aBannerOpensItsPageOrItsTribe() {
		Activity main = logIn(newUser("小明"));
		ViewPager vp = main.findViewById(R.id.vp_act);
		// The server offers two banners.
		waitUntil(() -> vp.getAdapter().getCount() == 2);
		vp.getChildAt(0).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
		// The first banner carries a relative page, which the detail screen loads under the
		// server's /youqu/ path.
		assertEquals("welcome.html", page.getStringExtra("bannerUrl"));
		Activity web = launch(BannerDetailActivity.class, page);
		assertEquals("http://127.0.0.1:" + server.getPort() + "/youqu/welcome.html",
				shadowOf((WebView) web.findViewById(R.id.wv_banner_detail)).getLastLoadedUrl());
		// Idling lets the pager lay out its second page before it is clicked.
		vp.setCurrentItem(1);
		idle();
		vp.getChildAt(1).performClick();
		Intent tribe = shadowOf(main).getNextStartedActivity();
		assertEquals(TribeMainActivity.class.getName(), tribe.getComponent().getClassName());
		assertEquals("1", tribe.getStringExtra("tribeID"));
	}

	@Test
	public void theTribesAndFriendsTabsShowWhatTheServerHolds() {
		JSONObject me = newUser("小明"), other = verified("小红"), third = newUser("小刚");
		// Names carry the user's id, which ties them to this test's user.
		String tribe = "天文社" + me.get("userId");
		call("addTribeByIsi", as(other, "tribeName", tribe, "tribeDescribe", "看星星", "tribeType", 2));
		call("addTribeByIsi", as(other, "tribeName", "棋社" + me.get("userId"), "tribeDescribe", "下围棋", "tribeType", 2));
		call("addUserFriendByIsi", as(other, "friendUserId", me.get("userId")));
		call("addUserFriendByIsi", as(third, "friendUserId", me.get("userId")));
		Activity main = logIn(me);
		// Later calls made as me use the token the app stored at login.
		me.put("token", AppPreferences.getToken(main));

		click(main, R.id.rb_tribe);
		waitUntil(() -> shown(main, R.id.lv_tribes, R.id.tv_title).contains(tribe));
		assertTrue(shown(main, R.id.lv_tribes, R.id.tv_title).contains("棋社" + me.get("userId")));
		// On the tribe tab the home list's container is hidden.
		assertEquals(View.GONE, ((View) main.findViewById(R.id.lv_acts).getParent()).getVisibility());
		clickRow(main, R.id.lv_tribes, R.id.tv_title, tribe);
		assertEquals(TribeMainActivity.class, next(main).getClass());

		click(main, R.id.rb_friend);
		waitUntil(() -> shown(main, R.id.lv_fragment_friends, R.id.tv_nick).size() == 2);
		assertTrue(shown(main, R.id.lv_fragment_friends, R.id.tv_nick).containsAll(List.of("小红", "小刚")));
		// A friend row opens an action dialog; its message button starts the chat with that
		// friend's id.
		clickRow(main, R.id.lv_fragment_friends, R.id.tv_nick, "小红");
		dialog().findViewById(R.id.btn_friends_message).performClick();
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(other.getString("userId"), chat.getStringExtra("friendId"));

		clickRow(main, R.id.lv_fragment_friends, R.id.tv_nick, "小红");
		dialog().findViewById(R.id.btn_friends_detail).performClick();
		assertEquals(other.getString("userId"), shadowOf(main).getNextStartedActivity().getStringExtra("userId"));
		clickRow(main, R.id.lv_fragment_friends, R.id.tv_nick, "小刚");
		// Delete asks for confirmation. Afterwards only 小红 stays, on screen and on the server.
		dialog().findViewById(R.id.btn_friends_delete).performClick();
		dialog().findViewById(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> shown(main, R.id.lv_fragment_friends, R.id.tv_nick).equals(List.of("小红")));
		assertEquals(1, call("getUserFriendListByIsi", as(me, "receiveType", 0)).getJSONArray("friendArray").size());
	}

	@Test
	public void theBadgesShowWhatTheServerHolds() {
		JSONObject me = verified("小明"), other = verified("小红");
		String tribe = "天文社" + me.get("userId");
		// Me owns a tribe that other joins, befriends other and has an unread message from other;
		// no activity is involved.
		JSONObject t = call("addTribeByIsi", as(me, "tribeName", tribe, "tribeDescribe", "看星星", "tribeType", 2));
		call("joinTribeByIsi", as(other, "tribeId", t.get("tribeId")));
		call("addUserFriendByIsi", as(me, "friendUserId", other.get("userId")));
		call("sendFriendMessageByIsi", as(other, "receiveUserId", me.get("userId"), "message", "你好"));
		Activity main = logIn(me);
		waitUntil(() -> main.findViewById(R.id.iv_msg_tip).getVisibility() == View.VISIBLE
				&& main.findViewById(R.id.tv_msg_num).getVisibility() == View.VISIBLE);
		// The tribe-management tip is shown and the activity-management one is not.
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_act_tribemanageTip).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.iv_act_manageTip).getVisibility());

		click(main, R.id.rb_mailbox);
		// Mailbox rows run in the order friend, tribe, activity, system. Each row's badge is the
		// second child of its first child, and only the activity row has nothing unread.
		int[] rows = { R.id.id_mail_friend, R.id.id_mail_tribe, R.id.id_mail_act, R.id.id_mail_system };
		boolean[] unread = { true, true, false, true };
		// Waits on the friend badge, which depends on the mailbox answer, before checking all
		// four.
		waitUntil(() -> ((ViewGroup) ((ViewGroup) main.findViewById(R.id.id_mail_friend)).getChildAt(0)).getChildAt(1).getVisibility() == View.VISIBLE);
		for (int i = 0; i < rows.length; i++) {
			View corner = ((ViewGroup) ((ViewGroup) main.findViewById(rows[i])).getChildAt(0)).getChildAt(1);
			assertEquals(unread[i] ? View.VISIBLE : View.GONE, corner.getVisibility());
		}
		click(main, R.id.id_mail_friend);
		assertEquals(FriendMsgActivity.class, next(main).getClass());
	}

	@Test
	public void theUpdateDialogShowsWhenTheServerHasANewerVersion() throws Exception {
		installVersion("0.9");
		Activity main = logIn(newUser("小明"));
		// Waits until the latest dialog is the update one, recognised by its confirm button.
		waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_confirm_dlg) != null);
		assertEquals(main.getString(R.string.title_new_version), ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
		// Its text is the server's description for version 0.9.
		assertEquals(call("getVersionInfoByIsi", "version", "0.9").getString("detailed"), ((TextView) dialog().findViewById(R.id.tv_info)).getText().toString());
		// Confirming opens the server's download page by its URL and finishes the main screen.
		dialog().findViewById(R.id.tv_confirm_dlg).performClick();
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals("http://127.0.0.1:" + server.getPort() + "/youqu/download.html", browse.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void logoutReturnsToLoginWithTheTokenGone() {
		JSONObject me = newUser("小明");
		Activity main = logIn(me);
		// Keeps the login's token so the server can be asked about it after logout.
		me.put("token", AppPreferences.getToken(main));
		click(main, R.id.ll_logout);
		dialog().findViewById(R.id.tv_confirm).performClick();
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class, next(main).getClass());
		// Locally the token is cleared to an empty string, and the server now answers the old one
		// with error code 110.
		assertEquals("", AppPreferences.getToken(main));
		assertEquals(110, call("getUserAccountStatusByIsi", as(me)).getIntValue("errorCode"));
	}

	@Test
	public void theSideMenuShowsTheUserAndEachEntryOpensItsScreen() {
		Activity main = logIn(newUser("小明"));
		assertEquals("小明", text(main, R.id.tv_nickname));
		assertEquals("北京大学", text(main, R.id.tv_menu_school));
		// The menu is the parent of its entries and is hidden at start.
		View menu = (View) main.findViewById(R.id.ll_about).getParent();
		assertEquals(View.GONE, menu.getVisibility());
		click(main, R.id.iv_menu);
		assertEquals(View.VISIBLE, menu.getVisibility());
		int[] entries = { R.id.ll_person_info, R.id.ll_scan, R.id.ll_calendar, R.id.ll_actmanage, R.id.ll_tribemanage, R.id.ll_setting,
				R.id.ll_about };
		Class<?>[] screens = { PersonInfoActivity.class, QrScanActivity.class, ActCalendarActivity.class, ActManagerActivity.class,
				TribeManagerActivity.class, SettingActivity.class, AboutAcivity.class };
		// Each entry opens its screen, in the order of the two arrays.
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertEquals(screens[i], next(main).getClass());
		}
	}

	@Test
	public void theTopBarSearchesByTabAndCreatesOnlyWhenVerified() {
		JSONObject me = newUser("小明");
		Activity main = logIn(me);
		me.put("token", AppPreferences.getToken(main));
		// On the default home tab, search and the my-activities link open activity screens.
		click(main, R.id.iv_search);
		assertEquals(ActSearchActivity.class, next(main).getClass());
		click(main, R.id.tv_my_act);
		assertEquals(MyActActivity.class, next(main).getClass());
		click(main, R.id.iv_add);
		// An unverified user gets a dialog saying so, and no screen is started.
		waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_yanzheng_dialog) != null);
		assertEquals(main.getString(R.string.tribe_create_not_check), ((TextView) dialog().findViewById(R.id.tv_info)).getText().toString());
		assertTrue(shadowOf(main).peekNextStartedActivity() == null);

		// Once the server holds a validated mail, the same button starts activity creation; that
		// start comes after a wait rather than on the click.
		call("emailValidateByIsi", as(me, "email", "a@pku.edu.cn"));
		click(main, R.id.iv_add);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(ActCreateStep1Activity.class, next(main).getClass());
		// On the tribe tab the same two buttons open tribe search and tribe creation.
		click(main, R.id.rb_tribe);
		click(main, R.id.iv_search);
		assertEquals(TribeSearchActivity.class, next(main).getClass());
		click(main, R.id.iv_add);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(TribeCreateActivity.class, next(main).getClass());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		Activity main = logIn(newUser("小明"));
		// The first back press only shows the exit toast; the second one finishes the screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
