/*
 * Signs in from the login screen with each of three outside accounts and follows the choices the
 * app offers for an account not yet tied to a user: register, bind an existing user, or cancel.
 * The tests check the resulting user id in AppPreferences and on the server, where
 * thirdPartyLoginByIsi maps an open id and account type to a user.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.activity.LoginBindActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.RegisterStep1Activity;
import com.solranex.youqu.activity.UnboundAccountActivity;
import com.solranex.youqu.config.WeiboTokenStore;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** QQ, WeChat and Weibo sign-in from the login screen, through the sign-in stand-ins. */
public class ThirdPartyLoginTest extends AppTest {

	/** The unbound-account screen that a sign-in opened, answered with one of its choices, as the login screen gets it. */
	private static void choose(LoginActivity login, int choice) {
		// The unbound screen opens only after the sign-in answer arrives, so the wait comes first.
		// Its result is then handed to the login screen by hand, and idle lets the login screen
		// act on it.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		Activity unbound = next(login);
		assertTrue(unbound instanceof UnboundAccountActivity);
		click(unbound, choice);
		shadowOf(login).receiveResult(unbound.getIntent(), shadowOf(unbound).getResultCode(),
				shadowOf(unbound).getResultIntent());
		idle();
	}

	/**
	 * Returns the user id the server links to this open id for the given account type. The tests
	 * use type 1 after iv_qq, 2 after iv_weixin and 3 after iv_weibo.
	 */
	private static String userOf(String openId, int type) {
		return call("thirdPartyLoginByIsi", "openId", openId, "type", type).getString("userId");
	}

	/**
	 * Registering from the unbound screen passes type 1 and the open id to the first register
	 * step, and the finished account is then linked to that open id.
	 */
	@Test
	public void qqSignInOfANewAccountRegistersWithTheOpenId() {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.iv_qq);
		choose(login, R.id.tv_regist);
		Activity step1 = next(login);
		assertTrue(step1 instanceof RegisterStep1Activity);
		Bundle b = step1.getIntent().getBundleExtra("bundle");
		assertEquals(1, b.getInt("type"));
		Activity main = RegisterTest.register(step1, RegisterTest.newPhone(), "企鹅");
		assertTrue(main instanceof MainActivity);
		assertEquals(AppPreferences.getUserId(main), userOf(b.getString("openId"), 1));
	}

	@Test
	public void weixinSignInBindsAnExistingAccountAndRefusesEmptyFields() {
		JSONObject user = newUser("微微");
		// The login screen is built with a controller so it can be paused while the sign-in reply
		// screen runs and resumed afterwards.
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = c.get();
		click(login, R.id.iv_weixin);
		c.pause();
		next(login);// 微信（替身）带着授权码回到 WXEntryActivity
		c.resume();
		choose(login, R.id.tv_bound);
		Activity bind = next(login);
		assertTrue(bind instanceof LoginBindActivity);
		// Binding with empty fields is refused with login_bind_empty_error.
		click(bind, R.id.tv_login);
		assertEquals(bind.getString(R.string.login_bind_empty_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_user, user.getString("telephone"));
		type(bind, R.id.et_pwd, "secret1");
		click(bind, R.id.tv_login);
		waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
		assertTrue(next(bind) instanceof MainActivity);
		assertEquals(user.getString("userId"), AppPreferences.getUserId(bind));
		// Logging in also stores the image server, which here is the test server's /youqu/ path.
		assertEquals("http://127.0.0.1:" + server.getPort() + "/youqu/", AppPreferences.getImgServer(bind));
		assertEquals(user.getString("userId"), userOf(bind.getIntent().getStringExtra("openId"), 2));
	}

	@Test
	public void weiboSignInCancelledStaysThenOnceBoundLogsInDirectly() {
		JSONObject user = newUser("微博控");
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.iv_weibo);
		// Cancelling starts nothing and leaves no one logged in, but the open id from the sign-in
		// is kept in WeiboTokenStore.
		choose(login, R.id.tv_cancel);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(AppPreferences.isLoggedIn(login));
		String openId = WeiboTokenStore.getToken(login).c();
		// Binding that open id to the user directly on the server makes the next iv_weibo sign-in
		// skip the unbound screen, go straight to MainActivity and finish the login screen.
		call("loginBindByIsi", "telephone", user.getString("telephone"), "userPassword", "secret1", "type", 3,
				"openId", openId);

		click(login, R.id.iv_weibo);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertTrue(next(login) instanceof MainActivity);
		assertEquals(user.getString("userId"), AppPreferences.getUserId(login));
		assertEquals("http://127.0.0.1:" + server.getPort() + "/youqu/", AppPreferences.getImgServer(login));
		assertTrue(login.isFinishing());
	}
}
