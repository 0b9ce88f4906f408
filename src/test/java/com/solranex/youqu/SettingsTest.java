/*
 * Walks the security screens reached from the side menu: changing the password, changing the bound
 * telephone, and uploading a student card photo for verification. Each test starts with its own
 * user from newUser, whose password the tests take to be secret1. The helpers reach the security
 * screen, fill in the password form, log in again through a new login screen, and read
 * verification codes out of private fields by reflection. Success is checked on the server or by
 * logging in again; each refusal is checked by its toast and by the screen staying open.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActCreateStep1Activity;
import com.solranex.youqu.activity.BindFinishActivity;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.activity.MainActivity;
import com.solranex.youqu.activity.MotifyPwdFinishActivity;
import com.solranex.youqu.activity.SafeManagerActivity;
import com.solranex.youqu.activity.UpLoadVerifyActivity;
import com.solranex.youqu.activity.VerifyActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Settings and security: password (J35), telephone (J36) and identity verification (J32). */
public class SettingsTest extends AppTest {

	@Test
	public void aUserChangesThePasswordAndOnlyTheNewOneLogsIn() {
		JSONObject user = newUser("小王");
		Activity safe = safe(logIn(user));
		// The password is never shown, only eight asterisks.
		assertEquals("********", text(safe, R.id.tv_pwd_show));
		click(safe, R.id.rl_motify_pwd);
		Activity pwd = next(safe);
		submit(pwd, "secret1", "newpass8", "newpass8");
		waitUntil(() -> shadowOf(pwd).peekNextStartedActivity() != null);
		Activity done = next(pwd);
		assertTrue(done instanceof MotifyPwdFinishActivity);
		assertEquals(done.getString(R.string.motify_pwd_finish_info), text(done, R.id.tv_message));

		// The old password now fails at login.
		logInWith(user.getString("telephone"), "secret1");
		waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(next(logInWith(user.getString("telephone"), "newpass8")) instanceof MainActivity);
	}

	@Test
	public void eachCheckOfThePasswordScreenRefuses() {
		JSONObject user = newUser("小赵");
		Activity safe = safe(logIn(user));
		click(safe, R.id.rl_motify_pwd);
		Activity pwd = next(safe);
		// Each row holds the old, new and confirm entries and the name of the string resource
		// expected as the toast; in order: no old password, no new one, new equal to old, too
		// short, a plus sign, no confirmation, a differing confirmation.
		String[][] refused = { { "", "newpass8", "newpass8", "motify_pwd_old_pwd" }, { "secret1", "", "", "motify_pwd_new_pwd" },
				{ "secret1", "secret1", "secret1", "motify_pwd_verify" }, { "secret1", "abc", "abc", "motify_pwd_reg_pwd" },
				{ "secret1", "abc+123", "abc+123", "motify_pwd_reg_pwd" },
				{ "secret1", "newpass8", "", "motify_pwd_sure_pwd" }, { "secret1", "newpass8", "newpass9", "motify_pwd_diffrent" } };
		for (String[] r : refused) {
			submit(pwd, r[0], r[1], r[2]);
			// The resource name is turned into an id with getIdentifier and is also passed as the
			// assertion message, so a failure names the row.
			assertEquals(r[3], pwd.getString(pwd.getResources().getIdentifier(r[3], "string", pwd.getPackageName())),
					ShadowToast.getTextOfLatestToast());
		}
		// A wrong old password passes every local check, so this refusal comes from the server,
		// and the screen stays open.
		submit(pwd, "wrong12", "newpass8", "newpass8");
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pwd.isFinishing());
		// The server still accepts secret1 with errorCode 0, so none of the refused submits
		// changed the password.
		assertEquals(0, call("loginByIsi", "telephone", user.get("telephone"), "userPassword", "secret1").getIntValue("errorCode"));
	}

	@Test
	public void aUserChangesTheTelephoneAndLogsInWithTheNewOne() {
		JSONObject user = newUser("小钱");
		// The new telephone keeps the last eight digits and replaces the first three with 138.
		String tel = user.getString("telephone"), newTel = "138" + tel.substring(3);
		Activity safe = safe(logIn(user));
		// For an 11-digit telephone the screen shows the first three and last four digits around
		// four asterisks.
		assertEquals(tel.substring(0, 3) + "****" + tel.substring(7), text(safe, R.id.tv_phone_show));
		click(safe, R.id.rl_phone_number);
		Activity current = next(safe);
		click(current, R.id.tv_get_code);
		// The first screen keeps the code for the current telephone in expectedCode; the next
		// screen keeps the code for the new telephone in code.
		waitUntil(() -> field(current, "expectedCode") != null);
		type(current, R.id.et_code, field(current, "expectedCode"));
		click(current, R.id.tv_next);
		Activity verify = next(current);
		type(verify, R.id.et_phone, newTel);
		click(verify, R.id.tv_get_code);
		waitUntil(() -> field(verify, "code") != null);
		type(verify, R.id.et_code, field(verify, "code"));
		click(verify, R.id.tv_confirm);
		waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
		assertTrue(next(verify) instanceof BindFinishActivity);
		// Binding stores the new telephone in the preferences.
		assertEquals(newTel, AppPreferences.getTelephone(verify));

		logInWith(tel, "secret1");
		// The old telephone is refused at login as unregistered; the new one logs in with the same
		// password.
		waitUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(next(logInWith(newTel, "secret1")) instanceof MainActivity);
	}

	/** The code to the current telephone, the new telephone and its code are each checked. */
	@Test
	public void wrongCodesAndAMissingTelephoneAreRefused() {
		JSONObject user = newUser("小孙");
		Activity safe = safe(logIn(user));
		click(safe, R.id.rl_phone_number);
		Activity current = next(safe);
		click(current, R.id.tv_get_code);
		waitUntil(() -> field(current, "expectedCode") != null);
		type(current, R.id.et_code, "abc");
		click(current, R.id.tv_next);
		// A wrong code for the current telephone is refused, and the screen stays open.
		assertEquals(current.getString(R.string.forget_verify_error), ShadowToast.getTextOfLatestToast());
		assertFalse(current.isFinishing());

		// The security centre that nothing starts reaches the same telephone screen through BindActivity.
		Activity manager = launch(SafeManagerActivity.class);
		click(manager, R.id.btn_safe_manager_bind_phone);
		Activity bind = next(manager);
		click(bind, R.id.tv_bind);
		Activity verify = next(bind);
		assertTrue(verify instanceof VerifyActivity);
		click(verify, R.id.tv_get_code);
		// Asking for a code with no telephone typed is refused at once.
		assertEquals(verify.getString(R.string.text_verify_phone_error), ShadowToast.getTextOfLatestToast());
		type(verify, R.id.et_phone, "137" + user.getString("telephone").substring(3));
		click(verify, R.id.tv_get_code);
		waitUntil(() -> field(verify, "code") != null);
		type(verify, R.id.et_code, "abc");
		click(verify, R.id.tv_confirm);
		assertEquals(verify.getString(R.string.forget_verify_error), ShadowToast.getTextOfLatestToast());
		// The wrong code leaves the stored telephone unchanged.
		assertEquals(user.getString("telephone"), AppPreferences.getTelephone(verify));
	}

	/** Unverified, the user can't create; after the student card photo passes, it can. */
	@Test
	public void aUserVerifiesWithTheStudentCardAndMayThenCreate() {
		JSONObject user = newUser("小吴");
		Activity main = logIn(user);
		click(main, R.id.iv_add);
		// Without verification, the add button only opens a dialog saying that creating needs it.
		assertEquals(main.getString(R.string.tribe_create_not_check), ((TextView) inDialog(R.id.tv_info)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();

		click(main, R.id.ll_setting);
		Activity setting = next(main);
		// The verify row shows once the account status has loaded.
		waitUntil(() -> setting.findViewById(R.id.ll_verify).getVisibility() == View.VISIBLE);
		click(setting, R.id.ll_verify);
		UpLoadVerifyActivity upload = (UpLoadVerifyActivity) next(setting);
		click(upload, R.id.iv_photo);
		// The photo picker is answered with request code 4 and a small JPEG in cutImg.
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), 4,
				new Intent().putExtra("cutImg", jpeg()));
		click(upload, R.id.tv_upload);
		waitUntil(upload::isFinishing);
		// The upload is approved at once: the toast says it passed, and the server's account
		// status becomes 1.
		assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
		assertEquals(1, call("getUserAccountStatusByIsi", "userId", user.get("userId"), "token", AppPreferences.getToken(upload))
				.getIntValue("accountStatus"));

		Activity after = launch(com.solranex.youqu.activity.SettingActivity.class);
		// A fresh settings screen hides the verify row, and the same add button now starts
		// activity creation.
		waitUntil(() -> after.findViewById(R.id.ll_verify).getVisibility() == View.GONE);
		click(main, R.id.iv_add);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertTrue(next(main) instanceof ActCreateStep1Activity);
	}

	@Test
	public void uploadingWithoutAPhotoIsRefused() {
		JSONObject user = newUser("小郑");
		logIn(user);
		Activity upload = launch(UpLoadVerifyActivity.class);
		click(upload, R.id.tv_upload);
		// Without a photo, upload only shows a dialog, and the status stays 0.
		assertEquals(upload.getString(R.string.add_verify_pic), dialogText(R.id.tv_info));
		String token = AppPreferences.getToken(upload);
		assertEquals(0, call("getUserAccountStatusByIsi", "userId", user.get("userId"), "token", token)
				.getIntValue("accountStatus"));

		// the session has ended meanwhile, so the server refuses the photo
		AppPreferences.saveToken(upload, "ended");
		click(upload, R.id.iv_photo);
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), 4, new Intent().putExtra("cutImg", jpeg()));
		click(upload, R.id.tv_upload);
		// The server's refusal arrives as the expired-session prompt, the screen stays open, and
		// the status read with the earlier token is still 0.
		waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(upload.isFinishing());
		assertEquals(0, call("getUserAccountStatusByIsi", "userId", user.get("userId"), "token", token).getIntValue("accountStatus"));
	}

	/** Menu → settings → security. */
	private static Activity safe(Activity main) {
		click(main, R.id.ll_setting);
		Activity setting = next(main);
		click(setting, R.id.ll_security);
		return next(setting);
	}

	/**
	 * Fills in the old, new and confirm fields in that order and submits; the refused table's rows
	 * map onto these three arguments.
	 */
	private static void submit(Activity pwd, String old, String now, String again) {
		type(pwd, R.id.et_motify_pwd_old_pwd, old);
		type(pwd, R.id.et_motify_pwd_new_pwd, now);
		type(pwd, R.id.et_motify_pwd_sure_pwd, again);
		click(pwd, R.id.btn_motify_pwd_submit);
	}

	private static Activity logInWith(String tel, String pwd) {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_user, tel);
		type(login, R.id.et_pwd, pwd);
		// Toasts are cleared first, so the wait below ends on this attempt's toast or started
		// screen, not on one left from before; the login screen is returned for the caller to
		// check.
		ShadowToast.reset();
		click(login, R.id.tv_login);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
		return login;
	}

	/** The code the server sent by "SMS", as the screen keeps it to compare with what is typed. */
	private static String field(Activity a, String name) {
		try {
			// Reads any private String field by name from the screen's own class; a missing field
			// fails the test with an AssertionError.
			java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (String) f.get(a);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A cropped picture, as the picking screen hands it back. */
	private static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes a blank 20 by 12 bitmap as JPEG at quality 90.
		Bitmap.createBitmap(20, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
