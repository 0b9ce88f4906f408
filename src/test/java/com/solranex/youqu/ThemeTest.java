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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Themes: post with emoji and a picture (J23), read, reply and praise (J24), manage themes and replies (J25). */
public class ThemeTest extends TribeSteps {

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
		waitUntil(() -> shadowOf(tribe).peekNextStartedActivity() != null);
		Intent toEdit = shadowOf(tribe).getNextStartedActivity();
		ActivityController<ThemeEditActivity> editing = Robolectric.buildActivity(ThemeEditActivity.class, toEdit).setup();
		ThemeEditActivity edit = editing.get();
		click(edit, R.id.tv_publish);
		assertEquals(edit.getString(R.string.theme_edit_not_complete), ShadowToast.getTextOfLatestToast());

		EditText content = (EditText) edit.findViewById(R.id.et_content);
		content.requestFocus();
		type(edit, R.id.et_content, "周末去十三陵");
		click(edit, R.id.cb_face);
		((GridView) edit.findViewById(R.id.gv_face)).performItemClick(null, 0, 0);
		GridView pictures = (GridView) edit.findViewById(R.id.gv_img);
		pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.iv_item_img).performClick();
		assertEquals(ChooseMutipleActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			out.write(icon());
		}
		AppState.pendingPaths.add(picked.getPath());
		editing.pause().resume();
		assertEquals(2, ((GridView) edit.findViewById(R.id.gv_img)).getAdapter().getCount());

		click(edit, R.id.tv_publish);
		Intent toPosting = shadowOf(edit).getNextStartedActivity();
		ThemePostingActivity posting = (ThemePostingActivity) launch(ThemePostingActivity.class, toPosting);
		waitUntil(posting::isFinishing);
		assertEquals(edit.getString(R.string.theme_edit_publish_success), ShadowToast.getTextOfLatestToast());
		shadowOf(edit).receiveResult(toPosting, shadowOf(posting).getResultCode(), new Intent());
		assertTrue(edit.isFinishing());
		shadowOf(tribe).receiveResult(toEdit, shadowOf(edit).getResultCode(), new Intent());
		waitUntil(() -> rows(themes) == 3);
		assertTrue(rowText(themes, 0, R.id.tv_content).startsWith("周末去十三陵"));
		JSONObject posted = as(owner, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(0);
		assertTrue(posted.getString("themeContent").length() > "周末去十三陵".length());
		assertTrue(posted.getString("themePhoto").contains("/img/u"));
		assertEquals("小钱", posted.getString("nickname"));
	}

	@Test
	public void theCreatorReadsRepliesRepliesAndPraises() {
		JSONObject owner = verifiedUser("老周"), member = verifiedUser("小吴");
		String tid = newTribe(owner, "天文社");
		approve(owner, member, tid);
		String thid = post(member, tid, "今晚看流星");
		post(member, tid, "望远镜借用");
		for (int i = 1; i <= 11; i++) {
			as(member, "addReplyThemeByIsi", "themeId", thid, "replyContent", "回复" + i);
		}
		TribeMainActivity tribe = openTribe(enter(owner), 1);
		ListView themes = (ListView) tribe.findViewById(R.id.lv_theme);
		waitUntil(() -> rows(themes) == 2);
		row(themes, 1).findViewById(R.id.ll_body).performClick();
		Activity detail = next(tribe);
		ListView replies = (ListView) detail.findViewById(R.id.lv_reply);
		waitUntil(() -> rows(replies) == 10);
		assertEquals("今晚看流星", text(detail, R.id.tv_content));
		loadMore(replies);
		waitUntil(() -> rows(replies) == 11);

		click(detail, R.id.tv_send);
		assertEquals(detail.getString(R.string.theme_send_null), ShadowToast.getTextOfLatestToast());
		type(detail, R.id.et_edit, "注意保暖");
		click(detail, R.id.tv_send);
		waitUntil(() -> text(detail, R.id.et_edit).isEmpty());
		loadMore(replies);
		waitUntil(() -> rows(replies) == 12);
		assertEquals("注意保暖", rowText(replies, 11, R.id.tv_content));
		assertEquals("回复11", rowText(replies, 10, R.id.tv_content));

		click(detail, R.id.rb_zan);
		waitUntil(() -> detail.getString(R.string.theme_zan_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, as(member, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(1).getIntValue("praise"));
		click(detail, R.id.rb_zan);
		waitUntil(() -> detail.getString(R.string.theme_zan_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, as(member, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(1).getIntValue("praise"));
	}

	private static String post(JSONObject u, String tid, String content) {
		as(u, "addTribeThemeByIsi", "tribeId", tid, "themeName", "这就是主题", "themeContent", content, "themePhotos", "");
		return as(u, "getTribeThemeListByIsi", "tribeId", tid).getJSONArray("tribeThemeArray").getJSONObject(0).getString("tribeThemeID");
	}
}
