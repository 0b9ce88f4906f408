/*
 * Runs registration as a user does, from the login screen through steps one to four into the main
 * screen, then logs out and logs in again. Because the verification code arrives only in the
 * server's answer, the static helpers read the code a step screen keeps in a private field by
 * reflection. The other tests launch single step screens with an empty bundle extra and check that
 * each refused input shows its toast and starts nothing. The last test opens the guide from About
 * and checks that it closes without starting another screen.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.GuideActivity;
import com.solranex.youqu.activity.LoadingActivity;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.RegisterStep1Activity;
import com.solranex.youqu.activity.RegisterStep2Activity;
import com.solranex.youqu.activity.RegisterStep3Activity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen in four steps, the refused inputs of each step, the guide from About. */
public class RegisterTest extends AppTest {

	/** The code the server sent by "SMS": the screen keeps it to compare with what is typed. */
	static String sentCode(Activity a) {
		try {
			// verifyCode is looked up on the screen's own class; a missing field or a failed read
			// fails the test with an AssertionError.
			java.lang.reflect.Field f = a.getClass().getDeclaredField("verifyCode");
			f.setAccessible(true);
			return (String) f.get(a);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static String newPhone() {
		// Builds an 11-digit number from the clock: for nanoTime 123456789012345, dividing by 1000
		// gives 123456789012, % 100000000 gives 56789012, and the result is 13756789012; %08d pads
		// shorter remainders with zeros.
		return "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
	}

	static void assertToast(int res) {
		// Compares the latest toast with a string resource of the app.
		assertEquals(RuntimeEnvironment.getApplication().getString(res), ShadowToast.getTextOfLatestToast());
	}

	/** The shown dialog that holds the given view. */
	static Dialog dialogWith(int id) {
		// Returns the first dialog that is still showing and holds the view, or null, so callers
		// poll until it appears.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		return null;
	}

	/** Asks for a code on step 1 and types it; the server's answer arrives first. */
	static void typeCode(Activity step1, String tel) {
		type(step1, R.id.et_phone, tel);
		click(step1, R.id.tv_get_code);
		// The code arrives with the server's answer, so the field is polled until it is set before
		// it is typed.
		waitUntil(() -> sentCode(step1) != null);
		type(step1, R.id.et_code, sentCode(step1));
	}

	/** Steps 1 to 4 as a user fills them in (清华大学, its second tribe); returns the screen that follows. */
	static Activity register(Activity step1, String tel, String nickname) {
		typeCode(step1, tel);
		type(step1, R.id.et_pwd1, "abc123");
		type(step1, R.id.et_pwd2, "abc123");
		// The agreement box must be ticked, or step 1 refuses to go on.
		click(step1, R.id.cb_agreement);
		click(step1, R.id.tv_next);
		Activity step2 = next(step1);
		click(step2, R.id.tv_choose_layout);
		// The university list is a dialog filled in after a server answer; three universities are
		// expected, and the second one is picked.
		waitUntil(() -> dialogWith(R.id.lv_university) != null);
		Dialog unis = dialogWith(R.id.lv_university);
		ListView list = unis.findViewById(R.id.lv_university);
		assertEquals(3, list.getAdapter().getCount());
		// The row view is built from the adapter and its checkbox clicked, so the list needs no
		// layout.
		list.getAdapter().getView(1, null, list).findViewById(R.id.cb_box).performClick();
		unis.findViewById(R.id.tv_confirm_university).performClick();
		assertEquals("清华大学", text(step2, R.id.et_university));
		click(step2, R.id.et_account_info_school_year);
		assertNotNull(dialogWith(R.id.lv_school_time));
		// Opens the school year list, then picks position 2; the first test expects that row to be
		// the year two before the current one.
		click(step2, R.id.tv_school_year_layout);
		((ListView) dialogWith(R.id.lv_school_time).findViewById(R.id.lv_school_time)).performItemClick(null, 2, 2);
		click(step2, R.id.tv_next);
		Activity step3 = next(step2);
		type(step3, R.id.et_nick, nickname);
		click(step3, R.id.tv_next);
		Activity step4 = next(step3);
		ListView tribes = step4.findViewById(R.id.gv_tribe);
		// Two tribes of the chosen university are loaded; position 1 is expected to be 清华跑步团.
		waitUntil(() -> tribes.getAdapter().getCount() == 2);
		tribes.performItemClick(tribes.getAdapter().getView(1, null, tribes), 1, 1);
		click(step4, R.id.tv_next);
		// Finishing step 4 waits for the server before the next screen starts, so the start is
		// polled for.
		waitUntil(() -> shadowOf(step4).peekNextStartedActivity() != null);
		return next(step4);
	}

	static JSONObject me(Activity a) {
		return call("getUserInfoByIsi", "userId", AppPreferences.getUserId(a), "token", AppPreferences.getToken(a),
				"searchUserId", AppPreferences.getUserId(a));
	}

	@Test
	public void aNewUserRegistersEndsOnMainLogsOutAndLogsInAgain() {
		AppPreferences.setFirstTimeOpen(RuntimeEnvironment.getApplication(), false);// 引导页已在上次启动看过
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.tv_go_register);
		Activity step1 = next(login);
		click(step1, R.id.tv_agreement);
		// The agreement link opens a page whose WebView loads agreement.html from the local
		// server's port.
		WebView page = next(step1).findViewById(R.id.wv_agreement);
		waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals("http://127.0.0.1:" + server.getPort() + "/app/agreement.html", shadowOf(page).getLastLoadedUrl());
		String tel = newPhone();
		Activity main = register(step1, tel, "新同学");
		assertTrue(main instanceof MainActivity);
		// Registering finishes the login screen it began on.
		assertTrue(login.isFinishing());
		JSONObject me = me(main);
		assertEquals("新同学", me.getString("nickname"));
		assertEquals("清华大学", me.getString("universityName"));
		assertEquals(String.valueOf(java.time.Year.now().getValue() - 2), me.getString("schoolTime"));
		assertEquals("清华跑步团", me.getJSONArray("tribeList").getJSONObject(0).getString("tribeName"));

		click(main, R.id.ll_logout);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		// Confirming logout starts the login screen and clears the logged-in flag.
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(AppPreferences.isLoggedIn(main));
		Activity loading = launch(LoadingActivity.class);
		// The loading screen moves on after a delay, so 3000 ms are run before its next screen is
		// read.
		idleFor(3000);
		Activity again = next(loading);
		// The login form is filled in with the telephone used to register.
		assertEquals(tel, text(again, R.id.et_user));
		type(again, R.id.et_pwd, "abc123");
		click(again, R.id.tv_login);
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class, next(again).getClass());
	}

	@Test
	public void step1RefusesAWrongPhoneOrCodeAShortPasswordDifferentPasswordsAndNoAgreement() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterStep1Activity.class);
		// A step screen launched directly reads a bundle extra, and an empty Bundle is enough for
		// it to start.
		intent.putExtra("bundle", new Bundle());
		Activity step1 = launch(RegisterStep1Activity.class, intent);
		// Ten digits starting with 2 is not a valid phone, so no code is requested.
		type(step1, R.id.et_phone, "2380013800");
		click(step1, R.id.tv_get_code);
		assertToast(R.string.text_verify_phone_error);
		typeCode(step1, newPhone());
		// A code with an extra leading character no longer matches the stored one.
		type(step1, R.id.et_code, "x" + sentCode(step1));
		click(step1, R.id.tv_next);
		assertToast(R.string.register_step1_error_verifycode);
		type(step1, R.id.et_code, sentCode(step1));
		// The checks come in a fixed order: code, password length, password match, agreement; each
		// case fixes only what the check before it refused.
		type(step1, R.id.et_pwd1, "abc");
		type(step1, R.id.et_pwd2, "abc");
		click(step1, R.id.tv_next);
		assertToast(R.string.register_step1_error_pwd);
		type(step1, R.id.et_pwd1, "abc123");
		type(step1, R.id.et_pwd2, "abc124");
		click(step1, R.id.tv_next);
		assertToast(R.string.register_step1_error_pwd_cmt);
		type(step1, R.id.et_pwd2, "abc123");
		click(step1, R.id.tv_next);
		assertToast(R.string.register_step1_error_agreement);
		assertNull(shadowOf(step1).getNextStartedActivity());
	}

	@Test
	public void step2RefusesNoUniversityAndStep3NoNickname() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterStep2Activity.class);
		intent.putExtra("bundle", new Bundle());
		Activity step2 = launch(RegisterStep2Activity.class, intent);
		click(step2, R.id.tv_next);
		assertToast(R.string.register_step2_error_university);
		assertNull(shadowOf(step2).getNextStartedActivity());
		// Step 3 is launched with the same intent and bundle, now pointed at its own class.
		Activity step3 = launch(RegisterStep3Activity.class, intent.setClass(step2, RegisterStep3Activity.class));
		click(step3, R.id.tv_next);
		assertToast(R.string.register_step3_error_nickname);
		assertNull(shadowOf(step3).getNextStartedActivity());
	}

	@Test
	public void theGuideOpensAgainFromAbout() {
		Activity main = logIn(newUser("小红"));
		click(main, R.id.ll_about);
		Activity about = next(main);
		click(about, R.id.tv_to_splash);
		Activity guide = next(about);
		assertTrue(guide instanceof GuideActivity);
		ViewPager pager = guide.findViewById(R.id.vp_page);
		// Page 3 is the last page; the loop clicks any child with a click listener instead of
		// looking up a view id.
		pager.setCurrentItem(3);
		idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		// Opened from About, the guide finishes without starting any screen.
		assertTrue(guide.isFinishing());
		assertNull(shadowOf(guide).getNextStartedActivity());
	}
}
