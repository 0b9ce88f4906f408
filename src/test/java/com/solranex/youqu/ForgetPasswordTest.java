/*
 * Covers resetting a forgotten password. askCode() types the telephone, asks for a code and waits
 * until RegisterTest.sentCode() reads it from the screen. The confirm step then either opens the
 * finish screen or toasts forget_verify_error. The success test also proves on the server that the
 * old password fails and that the code itself now logs the user in.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ForgetActivity;
import com.solranex.youqu.activity.ForgetFinishActivity;
import com.solranex.youqu.activity.LoginActivity;

import org.junit.Test;

/** A forgotten password: a code to the telephone, then the reset (the new password is that code). */
public class ForgetPasswordTest extends AppTest {

	private static String askCode(Activity forget, JSONObject user) {
		type(forget, R.id.et_phone, user.getString("telephone"));
		click(forget, R.id.tv_get_code);
		// The code arrives with the server's answer, so sentCode() is polled until it returns one.
		waitUntil(() -> RegisterTest.sentCode(forget) != null);
		return RegisterTest.sentCode(forget);
	}

	@Test
	public void theCodeResetsThePasswordAndTheUserLogsInWithIt() {
		JSONObject user = newUser("忘性大");
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.tv_forget);
		Activity forget = next(login);
		String code = askCode(forget, user);
		type(forget, R.id.et_code, code);
		click(forget, R.id.tv_confirm);
		waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
		Activity finish = next(forget);
		assertTrue(finish instanceof ForgetFinishActivity);
		assertEquals(finish.getString(R.string.forget_finish_msg), text(finish, R.id.tv_message));
		click(finish, R.id.tv_finish);
		assertTrue(finish.isFinishing());
		// After the reset the old password gets errorCode 2 from the server.
		assertEquals(2, call("loginByIsi", "telephone", user.getString("telephone"), "userPassword", "secret1")
				.getIntValue("errorCode"));

		type(login, R.id.et_user, user.getString("telephone"));
		// The new password is the code itself.
		type(login, R.id.et_pwd, code);
		click(login, R.id.tv_login);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		// The user id stored in the preferences after this login must be the user's own.
		assertEquals(user.getString("userId"), com.solranex.youqu.util.AppPreferences.getUserId(next(login)));
	}

	@Test
	public void aWrongCodeIsRefused() {
		JSONObject user = newUser("粗心");
		Activity forget = launch(ForgetActivity.class);
		// Appending "0" makes the code wrong whatever its value.
		type(forget, R.id.et_code, askCode(forget, user) + "0");
		click(forget, R.id.tv_confirm);
		RegisterTest.assertToast(R.string.forget_verify_error);
		// A refused code starts no screen.
		assertNull(shadowOf(forget).getNextStartedActivity());
	}
}
