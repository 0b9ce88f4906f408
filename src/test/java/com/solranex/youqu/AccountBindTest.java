/*
 * Runs one scenario in a fixed order, because each step relies on the bindings the step before
 * left behind. The first user binds QQ, Weibo and WeChat from the account-binding screen, then
 * releases and rebinds Weibo through ThridBindActivity launched directly. The second user takes QQ
 * over after a continue dialog and releases it. Results are checked on the screen labels and on
 * the server's held user records, which row reads.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.AccountBindActivity;
import com.solranex.youqu.activity.ThridBindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding QQ, WeChat and Weibo accounts through their stand-ins (J34). */
public class AccountBindTest extends AppTest {

	@Test
	public void aUserBindsThreeAccountsAnotherTakesQqAfterTheQuestionAndUnbindsIt() {
		// The stand-ins give each app the same ids, so another test's bindings are dropped first.
		held("user").forEach(u -> u.keySet().removeAll(java.util.List.of("qq", "weixin", "weibo")));
		JSONObject first = newUser("甲"), second = newUser("乙");
		ActivityController<AccountBindActivity> screen = bindScreen(first);
		AccountBindActivity bind = screen.get();
		waitUntil(() -> text(bind, R.id.tv_qq_bind).equals("未绑定"));
		assertEquals("未绑定", text(bind, R.id.tv_weixin_bind));
		choose(bind, R.id.rl_qq, R.id.tv_confirm_hint_dlg);
		waitUntil(() -> text(bind, R.id.tv_qq_bind).equals("已绑定"));
		// The success dialog left by binding QQ is closed before the next row is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_success_dlg).performClick();
		choose(bind, R.id.rl_weibo, R.id.tv_confirm_hint_dlg);
		waitUntil(() -> text(bind, R.id.tv_weibo_bind).equals("已绑定"));
		choose(bind, R.id.rl_weixin, R.id.tv_confirm_hint_dlg);
		next(bind);
		// The WeChat label is checked only after the screen is paused and resumed, which is when
		// it shows 已绑定.
		screen.pause().resume();
		waitUntil(() -> text(bind, R.id.tv_weixin_bind).equals("已绑定"));
		assertTrue(row(first).keySet().containsAll(java.util.List.of("qq", "weixin", "weibo")));

		// The screen that nothing starts unbinds and binds Weibo again.
		Activity release = launch(ThridBindActivity.class, new Intent().putExtra("Flag", 1).putExtra("bind", true));
		click(release, R.id.tv_sure);
		waitUntil(() -> shadowOf(release).peekNextStartedActivity() != null);
		assertEquals(release.getString(R.string.cancle_bind_success), text(next(release), R.id.tv_bind_msg));
		assertFalse(row(first).containsKey("weibo"));
		Activity again = launch(ThridBindActivity.class, new Intent().putExtra("Flag", 1));
		click(again, R.id.tv_sure);
		waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals(again.getString(R.string.bind_success), text(next(again), R.id.tv_bind_msg));
		assertTrue(row(first).containsKey("weibo"));

		AccountBindActivity other = bindScreen(second).get();
		waitUntil(() -> text(other, R.id.tv_qq_bind).equals("未绑定"));
		choose(other, R.id.rl_qq, R.id.tv_confirm_hint_dlg);
		// QQ already belongs to the first user, so a dialog with a continue button appears;
		// confirming moves the binding, and the first user's record then lacks qq.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_continue_dlg) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_continue_dlg).performClick();
		waitUntil(() -> text(other, R.id.tv_qq_bind).equals("已绑定"));
		assertFalse(row(first).containsKey("qq"));
		choose(other, R.id.rl_qq, R.id.tv_confirm_unbind_dlg);
		waitUntil(() -> text(other, R.id.tv_qq_bind).equals("未绑定"));
		assertEquals(other.getString(R.string.bind_release_success), ShadowToast.getTextOfLatestToast());
		assertFalse(row(second).containsKey("qq"));
		// Logged in as the second user, who never bound Weibo, the release is refused with a toast
		// and the screen stays open.
		Activity unbound = launch(ThridBindActivity.class, new Intent().putExtra("Flag", 1).putExtra("bind", true));
		click(unbound, R.id.tv_sure);
		waitUntil(() -> "尚未绑定该帐号".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(unbound.isFinishing());
	}

	/** Menu → settings → account binding, keeping the screen's controller to resume it after WeChat. */
	private static ActivityController<AccountBindActivity> bindScreen(JSONObject user) {
		Activity main = logIn(user);
		click(main, R.id.ll_setting);
		Activity setting = next(main);
		click(setting, R.id.ll_bind);
		// The screen is built from the intent that settings started, rather than taken with next,
		// so the test holds a controller that can pause and resume it; idle lets its first load
		// run.
		ActivityController<AccountBindActivity> c = Robolectric.buildActivity(AccountBindActivity.class,
				shadowOf(setting).getNextStartedActivity()).setup();
		idle();
		return c;
	}

	/** Taps a row, then the given button of the dialog it opens. */
	private static void choose(Activity a, int row, int button) {
		click(a, row);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	private static JSONObject row(JSONObject user) {
		// Matches the held record's id against the user's userId; get throws if no record matches.
		return held("user").stream().filter(u -> u.getString("id").equals(user.getString("userId"))).findFirst().get();
	}
}
