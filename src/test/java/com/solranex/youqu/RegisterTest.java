package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.AgreementActivity;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.RegisterStep1Activity;
import com.solranex.youqu.activity.RegisterStep2Activity;
import com.solranex.youqu.activity.RegisterStep3Activity;
import com.solranex.youqu.activity.RegisterStep4Activity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen in four steps, then logging in again with the new account. */
public class RegisterTest extends AppTest {

	/** The code the server sent by "SMS": the app keeps it to compare with what is typed. */
	static String sentCode(Activity a) {
		try {
			java.lang.reflect.Field f = a.getClass().getDeclaredField("verifyCode");
			f.setAccessible(true);
			return (String) f.get(a);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static String newPhone() {
		return "137" + String.format("%08d", System.nanoTime() % 100000000);
	}

	private static void assertToast(int res) {
		assertEquals(RuntimeEnvironment.getApplication().getString(res), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNewUserRegistersEndsOnMainAndLogsInAgain() {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.tv_go_register);
		Activity step1 = next(login);
		String tel = newPhone();
		type(step1, R.id.et_phone, tel);
		click(step1, R.id.tv_get_code);
		waitUntil(() -> sentCode(step1) != null);
		click(step1, R.id.tv_agreement);
		Activity agreement = next(step1);
		WebView page = agreement.findViewById(R.id.wv_agreement);
		waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/agreement.html"));
		type(step1, R.id.et_code, sentCode(step1));
		type(step1, R.id.et_pwd1, "abc123");
		type(step1, R.id.et_pwd2, "abc123");
		click(step1, R.id.cb_agreement);
		click(step1, R.id.tv_next);
		Activity step2 = next(step1);

		click(step2, R.id.tv_choose_layout);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog unis = ShadowDialog.getLatestDialog();
		ListView list = unis.findViewById(R.id.lv_university);
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).findViewById(R.id.cb_box).performClick();
		unis.findViewById(R.id.tv_confirm_university).performClick();
		assertEquals("清华大学", text(step2, R.id.et_university));
		click(step2, R.id.tv_school_year_layout);
		ListView years = ShadowDialog.getLatestDialog().findViewById(R.id.lv_school_time);
		years.performItemClick(null, 2, 2);
		String year = text(step2, R.id.et_account_info_school_year);
		click(step2, R.id.tv_next);
		Activity step3 = next(step2);

		type(step3, R.id.et_nick, "新同学");
		click(step3, R.id.tv_next);
		RegisterStep4Activity step4 = (RegisterStep4Activity) next(step3);
		ListView tribes = step4.findViewById(R.id.gv_tribe);
		waitUntil(() -> tribes.getAdapter().getCount() == 2);
		assertTrue(login.isFinishing());
		tribes.performItemClick(tribes.getAdapter().getView(1, null, tribes), 1, 1);
		click(step4, R.id.tv_next);
		waitUntil(() -> shadowOf(step4).peekNextStartedActivity() != null);
		Activity main = next(step4);
		assertTrue(main instanceof MainActivity);
		assertTrue(AppPreferences.isLoggedIn(main));

		JSONObject me = call("getUserInfoByIsi", "userId", AppPreferences.getUserId(main), "token",
				AppPreferences.getToken(main), "searchUserId", AppPreferences.getUserId(main));
		assertEquals("新同学", me.getString("nickname"));
		assertEquals("清华大学", me.getString("universityName"));
		assertEquals(year, me.getString("schoolTime"));
		assertEquals(1, me.getJSONArray("tribeList").size());
		assertEquals("清华跑步团", me.getJSONArray("tribeList").getJSONObject(0).getString("tribeName"));

		click(main, R.id.ll_logout);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("", AppPreferences.getToken(main));
		Activity again = next(main);
		assertEquals(tel, text(again, R.id.et_user));
		type(again, R.id.et_pwd, "abc123");
		click(again, R.id.tv_login);
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertTrue(next(again) instanceof MainActivity);
	}
}
