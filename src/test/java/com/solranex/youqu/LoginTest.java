/*
 * Checks login through the real screen. A wrong password gets the server's refusal text as a toast
 * and leaves the app logged out; then the shared logIn helper succeeds and stores the user's id.
 * The second test shows that a login with the password left empty is refused.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in through the app's own request path against the replacement server. */
public class LoginTest extends AppTest {

	@Test
	public void aRegisteredUserLogsInAndAWrongPasswordIsRefused() {
		JSONObject user = newUser("小明");
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_user, user.getString("telephone"));
		type(login, R.id.et_pwd, "wrong-one");
		click(login, R.id.tv_login);
		// The wrong-password answer arrives asynchronously, so the test waits for a toast before
		// reading its text.
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(AppPreferences.isLoggedIn(login));

		Activity main = logIn(user);
		assertTrue(main instanceof MainActivity);
		assertEquals(user.getString("userId"), AppPreferences.getUserId(main));
		assertTrue(AppPreferences.isLoggedIn(main));
	}

	@Test
	public void emptyFieldsAreRefused() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_user, "13800138000");
		click(login, R.id.tv_login);
		// No wait here: the empty-field toast is already there right after the click.
		assertEquals(login.getString(R.string.login_empty_error), ShadowToast.getTextOfLatestToast());
		assertFalse(AppPreferences.isLoggedIn(login));
	}
}
