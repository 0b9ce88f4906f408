/*
 * Walks a newly logged-in user through e-mail verification. The register step 5 screen leads to
 * the verify choice and then to the mail screen, where a school suffix is picked from a dialog and
 * the mail is sent. Afterwards all three screens are finishing, the main screen is open and the
 * server reports account status 1. The second test sends from the mail screen with a name typed
 * but no suffix picked, and expects a refusal with no screen started.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.IdentityVerifyMailActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.RegisterStep5Activity;

import org.junit.Test;

/**
 * E-mail verification (J33). Nothing in the app starts RegisterStep5Activity: it is started by Intent, with the
 * login a real login left.
 */
public class IdentityVerifyTest extends AppTest {

	@Test
	public void aSchoolMailVerifiesTheAccount() {
		JSONObject user = newUser("认证君");
		Activity main = logIn(user);
		Activity step5 = launch(RegisterStep5Activity.class);
		click(step5, R.id.tv_to_verify);
		Activity verify = next(step5);
		click(verify, R.id.tv_mail);
		Activity mail = next(verify);
		assertEquals("学校：北京大学", text(mail, R.id.tv_university));
		click(mail, R.id.tv_suffix);
		// The suffix dialog may not be up right after the click, so the test waits until a dialog
		// holding the suffix list exists before looking it up.
		waitUntil(() -> RegisterTest.dialogWith(R.id.lv_suffix) != null);
		Dialog d = RegisterTest.dialogWith(R.id.lv_suffix);
		ListView list = d.findViewById(R.id.lv_suffix);
		assertEquals(2, list.getAdapter().getCount());
		// This click lands on a row view the adapter builds fresh, which the list does not show.
		// The next click goes to the row the list displays, and only that row's box is checked for
		// the tick.
		list.getAdapter().getView(1, null, list).findViewById(R.id.cb_box).performClick();
		idle();
		CheckBox chosen = list.getChildAt(1).findViewById(R.id.cb_box);
		chosen.performClick();
		idle();
		assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_box)).isChecked());
		d.findViewById(R.id.tv_confirm_suffix).performClick();
		assertEquals("stu.pku.edu.cn", text(mail, R.id.tv_suffix));
		type(mail, R.id.et_mail, "renzheng");
		click(mail, R.id.tv_send);
		waitUntil(() -> shadowOf(mail).peekNextStartedActivity() != null);
		RegisterTest.assertToast(R.string.mail_send_success);
		assertTrue(next(mail) instanceof MainActivity);
		assertTrue(step5.isFinishing() && verify.isFinishing() && mail.isFinishing());
		// The status is read back from the server with the token the app saved at login.
		assertEquals(1, call("getUserAccountStatusByIsi", "userId", user.getString("userId"), "token",
				com.solranex.youqu.util.AppPreferences.getToken(main)).getIntValue("accountStatus"));
	}

	@Test
	public void noMailOrNoSuffixIsRefused() {
		Activity mail = launch(IdentityVerifyMailActivity.class);
		type(mail, R.id.et_mail, "renzheng");
		click(mail, R.id.tv_send);
		RegisterTest.assertToast(R.string.please_complete_info);
		assertNull(shadowOf(mail).getNextStartedActivity());
	}
}
