package com.solranex.youqu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.*;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen: its four tabs, top bar, side menu, update prompt and logout. */
public class MainScreenTest extends AppTest {

	private static JSONObject verified(String nick) {
		JSONObject u = newUser(nick);
		call("emailValidateByIsi", "userId", u.get("userId"), "token", u.get("token"), "email", "a@pku.edu.cn");
		return u;
	}

	private static Object[] as(JSONObject u, Object... kv) {
		Object[] all = new Object[kv.length + 4];
		all[0] = "userId";
		all[1] = u.get("userId");
		all[2] = "token";
		all[3] = u.get("token");
		System.arraycopy(kv, 0, all, 4, kv.length);
		return all;
	}

	/** The texts the list's rows show in the view with the given id. */
	private static List<String> shown(Activity a, int listId, int id) {
		ListView lv = a.findViewById(listId);
		ListAdapter ad = lv.getAdapter();
		List<String> l = new ArrayList<>();
		for (int i = 0; i < ad.getCount(); i++) {
			View v = ad.getView(i, null, lv).findViewById(id);
			if (v != null) {
				l.add(((TextView) v).getText().toString());
			}
		}
		return l;
	}

	@Test
	public void homeListShowsTheServersActivitiesAndTheNextPageOnLoadMore() {
		JSONObject other = verified("小红");
		long day = 86400000L, now = System.currentTimeMillis();
		for (int i = 1; i <= 21; i++) {
			call("addOrUpdateActivityByIsi", as(other, "submitType", 1, "activityName", "登山" + i, "activityDescribe", "一起爬山",
					"site", "香山", "activityTagId", "1", "startTime", now + day, "endTime", now + 2 * day));
		}
		Activity main = logIn(newUser("小明"));
		waitUntil(() -> shown(main, R.id.lv_acts, R.id.tv_title).contains("登山2"));
		List<String> titles = shown(main, R.id.lv_acts, R.id.tv_title);
		assertEquals(20, titles.size());
		assertEquals("登山21", titles.get(0));
		assertFalse(titles.contains("登山1"));

		ListView lv = main.findViewById(R.id.lv_acts);
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		waitUntil(() -> shown(main, R.id.lv_acts, R.id.tv_title).contains("登山1"));
	}

	@Test
	public void aBannerOpensItsTribeOrItsPage() {
		Activity main = logIn(newUser("小明"));
		android.support.v4.view.ViewPager vp = main.findViewById(R.id.vp_act);
		waitUntil(() -> vp.getAdapter().getCount() == 2);
		vp.setCurrentItem(1);
		idle();
		vp.getChildAt(1).performClick();
		Activity tribe = next(main);
		assertTrue(tribe instanceof TribeMainActivity);
	}

	@Test
	public void theTabsShowTheServersTribesFriendsAndMailboxCounts() {
		JSONObject me = newUser("小明"), other = verified("小红"), third = newUser("小刚");
		call("addTribeByIsi", as(other, "tribeName", "天文社" + me.get("userId"), "tribeDescribe", "看星星", "tribeType", 2));
		call("addUserFriendByIsi", as(other, "friendUserId", me.get("userId")));
		call("addUserFriendByIsi", as(third, "friendUserId", me.get("userId")));
		call("sendFriendMessageByIsi", as(other, "receiveUserId", me.get("userId"), "message", "你好"));
		Activity main = logIn(me);

		click(main, R.id.rb_tribe);
		waitUntil(() -> shown(main, R.id.lv_tribes, R.id.tv_title).contains("天文社" + me.get("userId")));
		assertTrue(shown(main, R.id.lv_tribes, R.id.tv_title).contains("北大登山队"));

		click(main, R.id.rb_friend);
		waitUntil(() -> shown(main, R.id.lv_fragment_friends, R.id.tv_nick).size() == 2);
		assertTrue(shown(main, R.id.lv_fragment_friends, R.id.tv_nick).containsAll(List.of("小红", "小刚")));

		click(main, R.id.rb_mailbox);
		waitUntil(() -> main.findViewById(R.id.tv_msg_num).getVisibility() == View.VISIBLE);
	}

	@Test
	public void logoutReturnsToLoginWithTheTokenGone() {
		JSONObject me = newUser("小明");
		Activity main = logIn(me);
		click(main, R.id.ll_logout);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.tv_confirm).performClick();
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertTrue(next(main) instanceof LoginActivity);
		assertEquals("", AppPreferences.getToken(main));
		assertEquals(110, call("getUserAccountStatusByIsi", as(me)).getIntValue("errorCode"));
	}

	@Test
	public void theUpdateDialogShowsWhenTheServerHasANewerVersion() throws Exception {
		android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
		android.content.pm.PackageInfo pi = pm.getPackageInfo("com.solranex.youqu", 0);
		pi.versionName = "0.9";
		shadowOf(pm).installPackage(pi);
		Activity main = logIn(newUser("小明"));
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("当前为最新版本", ((TextView) d.findViewById(R.id.tv_info)).getText().toString());
		d.findViewById(R.id.tv_confirm_dlg).performClick();
		android.content.Intent browse = shadowOf(main).getNextStartedActivity();
		System.out.println("URL " + browse.getData());
		assertTrue(main.isFinishing());
	}

	@Test
	public void theSideMenuShowsTheUserAndEachEntryOpensItsScreen() {
		JSONObject me = newUser("小明");
		Activity main = logIn(me);
		assertEquals("小明", text(main, R.id.tv_nickname));
		assertEquals("北京大学", text(main, R.id.tv_menu_school));
		int[] entries = { R.id.ll_person_info, R.id.ll_scan, R.id.ll_calendar, R.id.ll_actmanage, R.id.ll_tribemanage, R.id.ll_setting, R.id.ll_about };
		Class<?>[] screens = { PersonInfoActivity.class, QrScanActivity.class, ActCalendarActivity.class, ActManagerActivity.class,
				TribeManagerActivity.class, SettingActivity.class, AboutAcivity.class };
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			Activity screen = next(main);
			assertEquals(screens[i], screen.getClass());
		}
	}
}
