/*
 * Tests the about screen's version check, guide link and feedback form against the local server.
 * Sent feedback is confirmed by reading the server's feedback table through held(). A second test
 * reports an older installed version so the update dialog opens the download page. A third shows
 * whitespace-only feedback refused with nothing stored.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The about screen with its version check (J38) and feedback (J37). */
public class FeedbackTest extends AppTest {

	@Test
	public void aboutChecksTheVersionAndFeedbackReachesTheServer() {
		JSONObject user = newUser("小冯");
		Activity main = logIn(user);
		click(main, R.id.ll_about);
		Activity about = next(main);
		// The about text arrives from the server, so its opening marks the load.
		waitUntil(() -> text(about, R.id.tv_contant).startsWith("“友趣部落”"));
		assertEquals(about.getString(R.string.version_info, "1.0"), text(about, R.id.tv_version));
		click(about, R.id.tv_to_version);
		// With the installed version left as it is, the check shows update_msg in its dialog.
		assertEquals(about.getString(R.string.update_msg), ((TextView) inDialog(R.id.tv_info)).getText().toString());
		click(about, R.id.tv_to_splash);
		assertTrue(next(about) instanceof GuideActivity);

		click(about, R.id.tv_to_backfeed);
		Activity feedback = next(about);
		type(feedback, R.id.et_feed_back, "希望增加夜间模式");
		click(feedback, R.id.btn_send_feedback);
		// The field clearing marks the server's answer; the toast is read only after it.
		waitUntil(() -> text(feedback, R.id.et_feed_back).isEmpty());
		assertEquals(feedback.getString(R.string.act_feedback_finish), ShadowToast.getTextOfLatestToast());
		// held() matches both the user id and the text, since other tests leave feedback in the
		// shared server.
		assertTrue(held("feedback").stream().anyMatch(f -> f.getString("userId").equals(user.getString("userId"))
				&& f.getString("details").equals("希望增加夜间模式")));
	}

	@Test
	public void aboutsUpdateOpensTheDownloadOnTheServer() throws Exception {
		// Version 0.9 makes the app report an older version than the server's, so an update dialog
		// is offered.
		installVersion("0.9");
		logIn(newUser("小褚"));
		inDialog(R.id.tv_confirm_dlg); // the main screen's own update dialog comes first; About's must be the one clicked
		ShadowDialog.getLatestDialog().dismiss();
		Activity about = launch(com.solranex.youqu.activity.AboutAcivity.class);
		click(about, R.id.tv_to_version);
		inDialog(R.id.tv_confirm_dlg).performClick();
		// The confirm button starts a view of the download page under the local server's address.
		assertEquals("http://127.0.0.1:" + server.getPort() + "/app/download.html", shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		JSONObject user = newUser("小陈");
		logIn(user);
		Activity feedback = launch(com.solranex.youqu.activity.FeedBackAcivity.class);
		// Spaces only count as empty, so feedback_contant is toasted and no row is stored.
		type(feedback, R.id.et_feed_back, "  ");
		click(feedback, R.id.btn_send_feedback);
		assertEquals(feedback.getString(R.string.feedback_contant), ShadowToast.getTextOfLatestToast());
		assertTrue(held("feedback").stream().noneMatch(f -> f.getString("userId").equals(user.getString("userId"))));
	}
}
