package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.LoginActivity;
import com.solranex.youqu.util.Base64Mapper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.YouquServer;

/**
 * Starts the replacement server once, points the app's address setting at it, and follows the
 * app's screens as a user would: type, click, let the looper and the server answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static YouquServer server;

	@Before
	public void pointAtServer() {
		if (server == null) {
			server = YouquServer.start(0);
		}
		prefs().edit().putString("base_url", "http://127.0.0.1:" + server.getPort() + "/").commit();
	}

	/**
	 * Calls the server as another copy of the app would (values Base64Mapper-encoded, answer
	 * decoded), to set up other users' data and to read what the server holds.
	 */
	protected static JSONObject call(String endpoint, Object... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=')
						.append(URLEncoder.encode(Base64Mapper.encode(String.valueOf(kv[i + 1])), "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/youqu/"
					+ endpoint + ".ihtml").openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(body.toString().getBytes("UTF-8"));
			String answer = new String(c.getInputStream().readAllBytes(), "UTF-8");
			return JSON.parseObject(Base64Mapper.decode(answer));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static int users;

	/** Registers a new user on the server; returns its login answer (userId, token, telephone). */
	protected static JSONObject newUser(String nickname) {
		String tel = "139" + String.format("%08d", ++users + (int) (System.nanoTime() % 1000000) * 100);
		JSONObject code = call("verifyTelephoneByIsi", "telephone", tel);
		JSONObject user = call("registerByIsi", "telephone", tel, "userPassword", "secret1", "nickname", nickname,
				"gender", 1, "universityId", "1", "schoolTime", "2015", "verificationCode",
				code.getString("verificationCode"));
		assertEquals(user.toJSONString(), 0, user.getIntValue("errorCode"));
		return user;
	}

	/** Logs in through the login screen, as a user does; returns the screen it leads to. */
	protected static Activity logIn(JSONObject user) {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_user, user.getString("telephone"));
		type(login, R.id.et_pwd, "secret1");
		click(login, R.id.tv_login);
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		int toasts = ShadowToast.shownToastCount();
		Activity main = next(login);
		// the home list's first answer toasts "刷新成功"; it comes before a test reads its own toasts
		waitUntil(() -> ShadowToast.shownToastCount() > toasts
				&& main.getString(R.string.refresh_success).equals(ShadowToast.getTextOfLatestToast()));
		return main;
	}

	/** Makes the installed app report versionName, older than the server's to get the update dialog. */
	protected static void installVersion(String versionName) throws Exception {
		android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		android.content.pm.PackageInfo installed = pm.getPackageInfo("com.solranex.youqu", 0);
		installed.versionName = versionName;
		shadowOf(pm).installPackage(installed);
	}

	protected static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SolranexYouquSharePreference",
				Context.MODE_PRIVATE);
	}

	protected static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the screen that the given one asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
		try {
			return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets time pass on the main looper, for delayed messages. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper until the server's answer has arrived and cond holds. */
	protected static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a shown dialog that holds the view id; that view. */
	protected static View inDialog(int id) {
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** The text of the view id in the dialog shown last. */
	protected static String dialogText(int id) {
		TextView v = ShadowDialog.getLatestDialog() == null ? null : (TextView) ShadowDialog.getLatestDialog().findViewById(id);
		return v == null ? "" : v.getText().toString();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The live rows of one of the server's tables (user, report, feedback, ...), for what no call reads back. */
	@SuppressWarnings("unchecked")
	protected static java.util.List<JSONObject> held(String table) {
		try {
			java.lang.reflect.Field api = YouquServer.class.getDeclaredField("api"), db = api.getType().getSuperclass().getDeclaredField("db");
			api.setAccessible(true);
			db.setAccessible(true);
			java.util.Map<Integer, JSONObject> rows = ((java.util.Map<String, java.util.Map<Integer, JSONObject>>) db.get(api.get(server))).get(table);
			return rows == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(rows.values());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
