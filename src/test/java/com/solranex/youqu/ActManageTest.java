/*
 * Drives the creator's activity management from the main screen's side menu. manager() opens the
 * list and waits for the named row. manage() picks an action from that row's bottom dialog and
 * returns the screen the action started. Each test seeds users, activities, enrolments or comments
 * on the server through as(), then acts on screen. It checks both the rows shown and what the
 * server reads back afterwards. members() returns enrolments in server order, and several checks
 * index into it by position.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActCommentActivity;
import com.solranex.youqu.activity.ActCommentManageActivity;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.ActManagerActivity;
import com.solranex.youqu.activity.ActManagerDetailActivity;
import com.solranex.youqu.activity.ActMemberActivity;
import com.solranex.youqu.activity.ActMemberManagerAcivity;
import com.solranex.youqu.activity.ActSendMsgActivity;
import com.solranex.youqu.activity.PersonVerifyAcivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J16: the creator manages its activities from the side menu: approve, remove, edit, message, comments, delete. */
public class ActManageTest extends ActAppTest {

	/** The activity management screen with its list loaded, from the side menu of creator's main screen. */
	private static ActManagerActivity manager(JSONObject creator, String name) {
		Activity main = enter(creator);
		click(main, R.id.ll_actmanage);
		ActManagerActivity m = (ActManagerActivity) next(main);
		// The list fills from a server answer, so the wait keeps later lookups off an empty
		// adapter and proves the named row exists before manage() clicks it.
		waitUntil(() -> rows(m, R.id.lv_act_manager, R.id.tv_title).contains(name));
		return m;
	}

	/** Picks the item action of the activity named name in the manager's bottom dialog; the screen it opens. */
	private static Activity manage(ActManagerActivity m, String name, int action) {
		clickRow(m, R.id.lv_act_manager, R.id.tv_title, name);
		// inDialog waits until the shown dialog holds the action's view, so the click reaches the
		// bottom dialog that the row click just opened.
		inDialog(action).performClick();
		// next() builds the screen from the last Intent started from the manager, so no other
		// screen may be started between the click and this call.
		return next(m);
	}

	/**
	 * Index 0 holds the creator's own enrolment: with two applicants the verify screen counts 3,
	 * and the applicants follow at 1 and 2 in the order they applied.
	 */
	private static JSONArray members(JSONObject creator, String id) {
		return as(creator, "getActivityMemberListByIsi", "activityId", id).getJSONArray("activityMemberArray");
	}

	@Test
	public void theCreatorApprovesAnEnrolmentAndRemovesAMember() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		// A second activity gives the manager two rows, so picking by title has a real choice to
		// make.
		activity(creator, "读书会", 6);
		as(verified("小明"), "applyActivityByIsi", "activityId", id, "manifesto", "我爱爬山");
		as(verified("小红"), "applyActivityByIsi", "activityId", id, "manifesto", "带我一个");
		ActManagerActivity m = manager(creator, "周末爬香山");
		assertEquals(2, rows(m, R.id.lv_act_manager, R.id.tv_title).size());

		PersonVerifyAcivity verify = (PersonVerifyAcivity) manage(m, "周末爬香山", R.id.tv_act_manager_member);
		// 小红's manifesto showing means the list has loaded past both applicants.
		waitUntil(() -> rows(verify, R.id.lv_member, R.id.tv_content).contains("带我一个"));
		assertEquals("已报名3人", text(verify, R.id.tv_count_member));
		ListView lv = (ListView) verify.findViewById(R.id.lv_member);
		// The +1 turns 小明's index among the nickname rows into the adapter position, which sits
		// one further along. The row is built with getView so its tv_verify button can be clicked
		// directly.
		View row = lv.getAdapter().getView(rows(verify, R.id.lv_member, R.id.tv_nick).indexOf("小明") + 1, null, lv);
		row.findViewById(R.id.tv_verify).performClick();
		// checkStatus 2 marks the approval; the wait covers the server round trip.
		waitUntil(() -> members(creator, id).getJSONObject(1).getIntValue("checkStatus") == 2);
		// 小红 at index 2 still has checkStatus 1, so only the clicked row was approved.
		assertEquals(1, members(creator, id).getJSONObject(2).getIntValue("checkStatus"));

		ActMemberActivity list = (ActMemberActivity) manage(m, "周末爬香山", R.id.tv_act_manager_person);
		waitUntil(() -> rows(list, R.id.lv_member, R.id.tv_nick).contains("小明"));
		// Two rows are listed here, while the verify screen counted three enrolled.
		assertEquals(2, rows(list, R.id.lv_member, R.id.tv_nick).size());
		click(list, R.id.tv_set);
		ActMemberManagerAcivity remove = (ActMemberManagerAcivity) next(list);
		// Delete with nothing selected only toasts person_del_null.
		click(remove, R.id.tv_dialog_private_letter_delete);
		assertEquals(remove.getString(R.string.person_del_null), ShadowToast.getTextOfLatestToast());
		clickRow(remove, R.id.lv_friends_manager, R.id.tv_nick, "小明");
		click(remove, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> remove.getString(R.string.person_del_success).equals(ShadowToast.getTextOfLatestToast()));
		// Two enrolments remain, and 小红 moves up to index 1 because 小明 was the one removed.
		assertEquals(2, members(creator, id).size());
		assertEquals("小红", members(creator, id).getJSONObject(1).getString("nickname"));
	}

	@Test
	public void theCreatorEditsItsActivityAndMessagesItsMembers() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		JSONObject member = verified("小明");
		as(member, "applyActivityByIsi", "activityId", id, "manifesto", "我爱爬山");
		// Index 1 is 小明's enrolment, so this approves him on the server directly and he then
		// counts as a member who receives the message.
		as(creator, "checkActivityMemberByIsi", "memberId", members(creator, id).getJSONObject(1).getString("activityMemberId"),
				"dynamicId", id, "checkStatus", 2, "checkType", 1);
		ActManagerActivity m = manager(creator, "周末爬香山");

		ActManagerDetailActivity edit = (ActManagerDetailActivity) manage(m, "周末爬香山", R.id.tv_act_manager_detail);
		// The form is filled from a server answer; the site reaching its seeded value shows the
		// load has finished before any field is typed.
		waitUntil(() -> "东门".equals(text(edit, R.id.et_site)));
		type(edit, R.id.et_dsc, "");
		click(edit, R.id.tv_finish);
		// An empty description is refused on screen with please_complete_info.
		assertEquals(edit.getString(R.string.please_complete_info), ShadowToast.getTextOfLatestToast());
		type(edit, R.id.et_dsc, "改到九点集合");
		type(edit, R.id.et_site, "香山北门");
		click(edit, R.id.iv_icon);
		// Returns to the editor the Intent its icon click started, with result code 4 and a PNG
		// under cutImg, as the picking screen would.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), 4, new Intent().putExtra("cutImg", png()));
		click(edit, R.id.tv_finish);
		// Saving is asynchronous; success starts the main screen.
		waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
		assertTrue(next(edit) instanceof ActMainActivity);
		JSONObject a = as(creator, "getActivityDetailByIsi", "activityId", id);
		assertEquals("改到九点集合", a.getString("activityDescribe"));
		assertEquals("香山北门", a.getString("site"));
		// The stored photo path contains /img/, showing the picked image reached the server.
		assertTrue(a.getString("photo").contains("/img/"));

		ActSendMsgActivity send = (ActSendMsgActivity) manage(m, "周末爬香山", R.id.tv_act_manager_msg);
		click(send, R.id.tv_send);
		// An empty message is refused before any request.
		assertEquals(send.getString(R.string.msg_error_empty), ShadowToast.getTextOfLatestToast());
		type(send, R.id.et_content, "明天带伞");
		click(send, R.id.tv_send);
		// The send screen finishes once the server has accepted the message.
		waitUntil(send::isFinishing);
		JSONArray mail = as(member, "getClassifyMessageListByIsi", "messageType", 2).getJSONArray("messageArray");
		assertEquals("明天带伞", mail.getJSONObject(0).getString("message"));
	}

	@Test
	public void theCreatorDeletesACommentThenTheActivity() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		activity(creator, "读书会", 6);
		// Both comments are posted by the creator, so the creator's comment screen lists two.
		as(creator, "addActivityCommentByIsi", "activityId", id, "content", "广告", "imgUrl", "");
		as(creator, "addActivityCommentByIsi", "activityId", id, "content", "欢迎", "imgUrl", "");
		ActManagerActivity m = manager(creator, "周末爬香山");

		ActCommentActivity comments = (ActCommentActivity) manage(m, "周末爬香山", R.id.tv_act_manager_comment);
		waitUntil(() -> rows(comments, R.id.lv_comment, R.id.tv_content).size() == 2);
		click(comments, R.id.tv_set);
		ActCommentManageActivity del = (ActCommentManageActivity) next(comments);
		// Selects 广告 only; after delete the screen keeps one row and the server keeps 欢迎.
		clickRow(del, R.id.lv_comment, R.id.tv_content, "广告");
		click(del, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> rows(del, R.id.lv_comment, R.id.tv_content).size() == 1);
		JSONArray left = as(creator, "getActivityCommentListByIsi", "activityId", id).getJSONArray("activityCommentArray");
		assertEquals(1, left.size());
		assertEquals("欢迎", left.getJSONObject(0).getString("content"));

		clickRow(m, R.id.lv_act_manager, R.id.tv_title, "周末爬香山");
		// Deleting takes two dialogs: the row's action dialog, then a confirm dialog, each waited
		// for by inDialog.
		inDialog(R.id.tv_act_manager_delete).performClick();
		inDialog(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> rows(m, R.id.lv_act_manager, R.id.tv_title).size() == 1);
		assertEquals("读书会", rows(m, R.id.lv_act_manager, R.id.tv_title).get(0));
		// For a deleted activity the server answers with errorTip "活动不存在".
		assertEquals("活动不存在", as(creator, "getActivityDetailByIsi", "activityId", id).getString("errorTip"));
	}

	@Test
	public void aRefusedCommentDeleteLeavesTheCommentsOnScreen() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		as(creator, "addActivityCommentByIsi", "activityId", id, "content", "广告", "imgUrl", "");
		as(creator, "addActivityCommentByIsi", "activityId", id, "content", "欢迎", "imgUrl", "");
		ActCommentActivity comments = (ActCommentActivity) manage(manager(creator, "周末爬香山"), "周末爬香山", R.id.tv_act_manager_comment);
		waitUntil(() -> rows(comments, R.id.lv_comment, R.id.tv_content).size() == 2);
		click(comments, R.id.tv_set);
		ActCommentManageActivity del = (ActCommentManageActivity) next(comments);
		clickRow(del, R.id.lv_comment, R.id.tv_content, "广告");
		// Both comments are selected, so the request names 广告 as well as 欢迎.
		clickRow(del, R.id.lv_comment, R.id.tv_content, "欢迎");
		// 广告 is deleted meanwhile elsewhere, so the server refuses the request and keeps 欢迎
		JSONObject ad = as(creator, "getActivityCommentListByIsi", "activityId", id).getJSONArray("activityCommentArray").getJSONObject(1);
		as(creator, "deleteActivityCommentByIsi", "activityCommentIds", ad.get("activityCommentId"));
		click(del, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal both rows stay on the delete screen.
		assertEquals(2, rows(del, R.id.lv_comment, R.id.tv_content).size());
	}
}
