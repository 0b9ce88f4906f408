/*
 * Exercises an activity's comments against the server. member enrols a verified user and has the
 * creator approve them. The tests then read eleven comments as ten plus one after load-more, post
 * a comment with a face and a cached PNG through the edit and posting screens, and check that a
 * non-member gets a warning. Screen results are passed back by hand with receiveResult, from child
 * to parent.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActCommentActivity;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.CommentEditActivity;
import com.solranex.youqu.activity.CommentPostingActivity;
import com.solranex.youqu.config.AppState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J11: the comments of an activity: list with load-more, writing one with an emoji and a picture. */
public class ActCommentTest extends ActAppTest {

	/** The creator's activity with a member who is approved; that member's login is the main screen's. */
	private static JSONObject member(JSONObject creator, String id, String nick) {
		JSONObject m = verified(nick);
		as(m, "applyActivityByIsi", "activityId", id, "manifesto", "我要参加");
		// The pending list (checkStatus 1) holds only this applicant, so entry 0 is theirs;
		// checkStatus 2 then approves them.
		String mid = as(creator, "getActivityMemberListByIsi", "activityId", id, "checkStatus", 1)
				.getJSONArray("activityMemberArray").getJSONObject(0).getString("activityMemberId");
		as(creator, "checkActivityMemberByIsi", "memberId", mid, "dynamicId", id, "checkStatus", 2, "checkType", 1);
		return m;
	}

	@Test
	public void aMemberReadsTheCommentsPageByPage() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		// Eleven comments are one more than the first page, so the newest ten show first and 第1条
		// appears only after load-more.
		for (int i = 1; i <= 11; i++) {
			as(creator, "addActivityCommentByIsi", "activityId", id, "content", "第" + i + "条", "imgUrl", "");
		}
		ActMainActivity act = open(enter(member(creator, id, "小明")), "周末爬香山");
		assertEquals("评论(11)", text(act, R.id.tv_comment));
		click(act, R.id.tv_comment);
		ActCommentActivity list = (ActCommentActivity) next(act);
		waitUntil(() -> rows(list, R.id.lv_comment, R.id.tv_content).size() == 10);
		assertEquals("第11条", rows(list, R.id.lv_comment, R.id.tv_content).get(0));
		loadMore(list, R.id.lv_comment);
		waitUntil(() -> rows(list, R.id.lv_comment, R.id.tv_content).contains("第1条"));
		assertEquals(11, rows(list, R.id.lv_comment, R.id.tv_content).size());
	}

	@Test
	public void aMemberCommentsWithAnEmojiAndAPicture() throws Exception {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		as(creator, "addActivityCommentByIsi", "activityId", id, "content", "欢迎大家", "imgUrl", "");
		JSONObject me = member(creator, id, "小明");
		ActMainActivity act = open(enter(me), "周末爬香山");
		click(act, R.id.tv_comment);
		ActCommentActivity list = (ActCommentActivity) next(act);
		waitUntil(() -> rows(list, R.id.lv_comment, R.id.tv_content).size() == 1);
		click(list, R.id.tv_publish);
		waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		// Peeked before next(list) so the same intent can be handed to receiveResult at the end.
		Intent editIntent = shadowOf(list).peekNextStartedActivity();
		CommentEditActivity edit = (CommentEditActivity) next(list);
		click(edit, R.id.tv_publish);
		assertEquals(edit.getString(R.string.comment_please_input), ShadowToast.getTextOfLatestToast());

		type(edit, R.id.et_content, "不见不散");
		// The content field is focused so the face picked from the grid goes into it; the later
		// check expects more than the four typed characters.
		edit.findViewById(R.id.et_content).requestFocus();
		click(edit, R.id.cb_face);
		click(edit, R.id.cb_face);
		GridView faces = (GridView) edit.findViewById(R.id.gv_face);
		assertEquals(View.VISIBLE, faces.getVisibility());
		faces.performItemClick(null, 0, 0);
		File pic = new File(edit.getCacheDir(), "pic.png");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			out.write(png());
		}
		// The picture is handed over through AppState.pendingPaths, as if it had been picked,
		// instead of through a picking screen.
		AppState.pendingPaths.add(pic.getAbsolutePath());
		click(edit, R.id.tv_publish);
		Intent postIntent = shadowOf(edit).peekNextStartedActivity();
		CommentPostingActivity posting = (CommentPostingActivity) next(edit);
		waitUntil(() -> posting.isFinishing());
		assertEquals(edit.getString(R.string.comment_publish_success), ShadowToast.getTextOfLatestToast());
		// Results climb back by hand: posting to edit, which then finishes, and edit to list,
		// which then reloads to two comments.
		shadowOf(edit).receiveResult(postIntent, shadowOf(posting).getResultCode(), shadowOf(posting).getResultIntent());
		assertTrue(edit.isFinishing());
		shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitUntil(() -> rows(list, R.id.lv_comment, R.id.tv_content).size() == 2);
		String mine = rows(list, R.id.lv_comment, R.id.tv_content).get(0);
		// The newest comment is listed first; its text starts with the typed words and is longer
		// because of the face.
		assertTrue(mine, mine.startsWith("不见不散") && mine.length() > 4);
		JSONObject c = as(creator, "getActivityCommentListByIsi", "activityId", id).getJSONArray("activityCommentArray").getJSONObject(0);
		// The stored photo URL containing /img/ shows the picture was uploaded with the comment.
		assertTrue(c.getString("activityPhoto").contains("/img/"));
	}

	@Test
	public void aStudentWhoIsNotAMemberMayNotComment() {
		activity(verified("阿发"), "周末爬香山", 5);
		ActMainActivity act = open(enter(verified("小明")), "周末爬香山");
		// For a non-member, the bottom comment bar opens a dialog with the cannot-comment warning
		// instead of the edit screen.
		click(act, R.id.tv_comment_bottom);
		waitUntil(() -> act.getString(R.string.comment_warning_cannot).equals(dialogText(R.id.tv_info)));
	}
}
