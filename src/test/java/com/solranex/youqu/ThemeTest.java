/*
 * Drives the theme screens end to end against the test server that TribeSteps and AppTest provide.
 * Each test seeds users, a tribe and themes with direct endpoint calls. It then works the
 * activities by clicks and typing, and checks toasts, list rows and the server's own answers. A
 * screen that would be started for real is built or opened from the intent the previous screen
 * recorded, and its result is handed back by hand with receiveResult. Several checks rely on
 * themes coming newest first, replies oldest first, and lists loading ten rows before loadMore.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ChooseMutipleActivity;
import com.solranex.youqu.activity.ThemeEditActivity;
import com.solranex.youqu.activity.ThemePostingActivity;
import com.solranex.youqu.activity.TribeMainActivity;
import com.solranex.youqu.config.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Themes: post with emoji and a picture (J23), read, reply and praise (J24), manage themes and replies (J25). */
public class ThemeTest extends TribeSteps {

	/**
	 * The member writes a theme on the edit screen, adds a face from the grid and one picture, and
	 * publishes it through the posting screen. The owner's two themes are seeded first, so the new
	 * theme must end up on top of a list of three.
	 */
	@Test
	public void aMemberPostsAThemeWithEmojiAndAPicture() throws IOException {
		JSONObject owner = verifiedUser("老孙"), member = verifiedUser("小钱");
		String tid = newTribe(owner, "骑行社");
		approve(owner, member, tid);
		for (int i = 1; i <= 2; i++) {
			as(owner, "addTribeThemeByIsi", "tribeId", tid, "themeName", "帖" + i, "themeContent", "路线" + i, "themePhotos", "");
		}
		TribeMainActivity tribe = openTribe(enter(member), 1);
		ListView themes = (ListView) tribe.findViewById(R.id.lv_theme);
		waitUntil(() -> rows(themes) == 2);
		click(tribe, R.id.tv_publish);
		// Publishing only records the start of the edit screen. The test builds that screen with a
		// controller rather than launch because it pauses and resumes it later.
		waitUntil(() -> shadowOf(tribe).peekNextStartedActivity() != null);
		Intent toEdit = shadowOf(tribe).getNextStartedActivity();
		ActivityController<ThemeEditActivity> editing = Robolectric.buildActivity(ThemeEditActivity.class, toEdit).setup();
		ThemeEditActivity edit = editing.get();
		// Publishing with nothing filled in is refused with a toast and starts no screen, since
		// the next started activity checked below is the picture chooser.
		click(edit, R.id.tv_publish);
		assertEquals(edit.getString(R.string.theme_edit_not_complete), ShadowToast.getTextOfLatestToast());

		EditText content = (EditText) edit.findViewById(R.id.et_content);
		content.requestFocus();
		type(edit, R.id.et_content, "周末去十三陵");
		// cb_face shows the face grid, and clicking its first cell adds a face to the content.
		// That is why the stored content checked at the end is longer than the typed text.
		click(edit, R.id.cb_face);
		((GridView) edit.findViewById(R.id.gv_face)).performItemClick(null, 0, 0);
		GridView pictures = (GridView) edit.findViewById(R.id.gv_img);
		// Clicking the first picture cell only records a start of ChooseMutipleActivity; the
		// chooser itself never runs.
		pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.iv_item_img).performClick();
		assertEquals(ChooseMutipleActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		// The picked file is made here instead: a small PNG is written to the app cache and its
		// path is queued in AppState.pendingPaths.
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			out.write(icon());
		}
		AppState.pendingPaths.add(picked.getPath());
		// Pausing and resuming the edit screen makes it take in the queued path, after which the
		// grid holds two cells.
		editing.pause().resume();
		assertEquals(2, ((GridView) edit.findViewById(R.id.gv_img)).getAdapter().getCount());

		// With content filled in, publishing starts ThemePostingActivity. The test launches it
		// from that intent, and it finishes by itself once the post is done.
		click(edit, R.id.tv_publish);
		Intent toPosting = shadowOf(edit).getNextStartedActivity();
		ThemePostingActivity posting = (ThemePostingActivity) launch(ThemePostingActivity.class, toPosting);
		waitUntil(posting::isFinishing);
		assertEquals(edit.getString(R.string.theme_edit_publish_success), ShadowToast.getTextOfLatestToast());
		// Each result is passed back to its caller by hand. The posting screen's result code
		// finishes the edit screen, and the edit screen's result makes the tribe screen reload its
		// themes to three.
		shadowOf(edit).receiveResult(toPosting, shadowOf(posting).getResultCode(), new Intent());
		assertTrue(edit.isFinishing());
		shadowOf(tribe).receiveResult(toEdit, shadowOf(edit).getResultCode(), new Intent());
		waitUntil(() -> rows(themes) == 3);
		// Row 0 is the new theme, so the list shows the newest first. startsWith is used because
		// the face follows the typed text.
		assertTrue(rowText(themes, 0, R.id.tv_content).startsWith("周末去十三陵"));
		// The server list also puts the new theme at index 0. Its photo path contains /img/u once
		// the picture is uploaded, and its author is the member.
		JSONObject posted = as(owner, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(0);
		assertTrue(posted.getString("themeContent").length() > "周末去十三陵".length());
		assertTrue(posted.getString("themePhoto").contains("/img/u"));
		assertEquals("小钱", posted.getString("nickname"));
	}

	/**
	 * The owner opens the member's older theme, pages through its replies, sends one, praises and
	 * unpraises the theme, and reports it.
	 */
	@Test
	public void theCreatorReadsRepliesRepliesAndPraises() {
		JSONObject owner = verifiedUser("老周"), member = verifiedUser("小吴");
		String tid = newTribe(owner, "天文社");
		approve(owner, member, tid);
		// post returns the id of the newest theme, so thid is this first theme. After the second
		// post it sits at row 1 on screen and at index 1 on the server.
		String thid = post(member, tid, "今晚看流星");
		post(member, tid, "望远镜借用");
		// Eleven replies make the detail list show a first page of ten, then one more after
		// loadMore.
		for (int i = 1; i <= 11; i++) {
			as(member, "addReplyThemeByIsi", "themeId", thid, "replyContent", "回复" + i);
		}
		TribeMainActivity tribe = openTribe(enter(owner), 1);
		ListView themes = (ListView) tribe.findViewById(R.id.lv_theme);
		waitUntil(() -> rows(themes) == 2);
		// Row 1 is the older theme, the one whose id is thid.
		row(themes, 1).findViewById(R.id.ll_body).performClick();
		Activity detail = next(tribe);
		ListView replies = (ListView) detail.findViewById(R.id.lv_reply);
		waitUntil(() -> rows(replies) == 10);
		assertEquals("今晚看流星", text(detail, R.id.tv_content));
		loadMore(replies);
		waitUntil(() -> rows(replies) == 11);

		// Sending an empty reply is refused with theme_send_null.
		click(detail, R.id.tv_send);
		assertEquals(detail.getString(R.string.theme_send_null), ShadowToast.getTextOfLatestToast());
		type(detail, R.id.et_edit, "注意保暖");
		click(detail, R.id.tv_send);
		// A sent reply clears et_edit. The list is then paged again to reach the reply as its
		// twelfth row.
		waitUntil(() -> text(detail, R.id.et_edit).isEmpty());
		loadMore(replies);
		waitUntil(() -> rows(replies) == 12);
		// Replies run oldest first, so the new reply is last, right after the eleventh seeded one.
		assertEquals("注意保暖", rowText(replies, 11, R.id.tv_content));
		assertEquals("回复11", rowText(replies, 10, R.id.tv_content));

		// rb_zan toggles praise. The first click sets the theme's praise count to 1 and the second
		// brings it back to 0, each confirmed by its own toast.
		click(detail, R.id.rb_zan);
		waitUntil(() -> detail.getString(R.string.theme_zan_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, as(member, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(1).getIntValue("praise"));
		click(detail, R.id.rb_zan);
		waitUntil(() -> detail.getString(R.string.theme_zan_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, as(member, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(1).getIntValue("praise"));

		// tv_right_btn opens the report screen with module 3 in its intent.
		click(detail, R.id.tv_right_btn);
		Activity report = next(detail);
		assertEquals(3, report.getIntent().getIntExtra("module", 0));
		ListView reasons = (ListView) report.findViewById(R.id.lv_reasons);
		waitUntil(() -> rows(reasons) > 1);
		// Commit is refused twice, first with no reason ticked and then with no explanation,
		// before a full report finishes the screen.
		click(report, R.id.tv_commit);
		assertEquals(report.getString(R.string.report_error_reason), ShadowToast.getTextOfLatestToast());
		row(reasons, 0).findViewById(R.id.cb_box).performClick();
		click(report, R.id.tv_commit);
		assertEquals(report.getString(R.string.report_error_explain), ShadowToast.getTextOfLatestToast());
		type(report, R.id.et_explain, "广告");
		click(report, R.id.tv_commit);
		waitUntil(report::isFinishing);
		assertEquals(report.getString(R.string.report_report_success), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The owner reaches the first theme through the tribe-manager menu, deletes its two oldest
	 * replies, then deletes the newer theme.
	 */
	@Test
	public void theCreatorDeletesRepliesAndThemes() {
		JSONObject owner = verifiedUser("老郑"), member = verifiedUser("小冯");
		String tid = newTribe(owner, "合唱团");
		approve(owner, member, tid);
		String thid = post(member, tid, "周三排练");
		post(member, tid, "演出服");
		// Twelve replies fill a first page of ten, plus two more after loadMore.
		for (int i = 1; i <= 12; i++) {
			as(member, "addReplyThemeByIsi", "themeId", thid, "replyContent", "收到" + i);
		}
		Activity main = enter(owner);
		click(main, R.id.ll_tribemanage);
		Activity manager = next(main);
		ListView mine = (ListView) manager.findViewById(R.id.lv_tribe_manager);
		waitUntil(() -> rows(mine) == 1);
		mine.performItemClick(null, 1, 0);
		// The exchange-area entry of the tribe's menu dialog opens its theme list.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_tribe_manager_exchange_area).performClick();
		Activity themes = next(manager);
		ListView themeList = (ListView) themes.findViewById(R.id.lv_theme);
		waitUntil(() -> rows(themeList) == 2);
		row(themeList, 1).findViewById(R.id.ll_body).performClick();
		Activity single = next(themes);
		ListView replies = (ListView) single.findViewById(R.id.lv_reply);
		waitUntil(() -> rows(replies) == 10);
		loadMore(replies);
		waitUntil(() -> rows(replies) == 12);
		assertEquals("收到12", rowText(replies, 11, R.id.tv_content));

		// tv_right_btn on the owner's theme opens a screen for picking replies to delete. Deleting
		// with none ticked only shows reply_del_null.
		click(single, R.id.tv_right_btn);
		Activity pick = next(single);
		ListView checks = (ListView) pick.findViewById(R.id.lv_reply);
		click(pick, R.id.tv_del);
		assertEquals(pick.getString(R.string.reply_del_null), ShadowToast.getTextOfLatestToast());
		// Ticking the two oldest rows and deleting leaves ten rows, now starting at the third
		// reply, and the server also keeps ten.
		check(checks, 0);
		check(checks, 1);
		click(pick, R.id.tv_del);
		waitUntil(() -> rows(checks) == 10);
		assertEquals("收到3", rowText(checks, 0, R.id.tv_content));
		assertEquals(10, as(owner, "getReplyThemeListByIsi", "themeId", thid).getJSONArray("replyArray").size());

		// Back on the theme list, tv_set opens the theme-deleting screen. Row 0 is the newer
		// theme, so after it is deleted only the first-posted theme stays, on screen and on the
		// server.
		click(themes, R.id.tv_set);
		Activity manage = next(themes);
		ListView themeChecks = (ListView) manage.findViewById(R.id.lv_theme);
		click(manage, R.id.tv_dialog_private_letter_delete);
		assertEquals(manage.getString(R.string.theme_del_null), ShadowToast.getTextOfLatestToast());
		check(themeChecks, 0);
		click(manage, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> rows(themeChecks) == 1);
		JSONObject left = as(owner, "getTribeThemeListByIsi", "tribeId", tid);
		assertEquals(1, left.getJSONArray("tribeThemeArray").size());
		assertEquals("周三排练", left.getJSONArray("tribeThemeArray").getJSONObject(0).getString("themeContent"));
	}

	/** Ticks row i of a list that selects by item click. */
	private static void check(ListView l, int i) {
		// performItemClick counts header rows in its position, so the header count is added to i.
		// The row's view is made fresh from the adapter and passed in as the clicked view.
		l.performItemClick(row(l, i), l.getHeaderViewsCount() + i, 0);
	}

	/**
	 * Adds a theme with a fixed name and reads the tribe's list back. Index 0 is the newest theme,
	 * so the id returned is the one just posted, as long as nothing else is posted in between.
	 */
	private static String post(JSONObject u, String tid, String content) {
		as(u, "addTribeThemeByIsi", "tribeId", tid, "themeName", "这就是主题", "themeContent", content, "themePhotos", "");
		return as(u, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(0).getString("tribeThemeID");
	}
}
