/*
 * Seeds the server through direct calls (friendships, friend messages, tribe and activity
 * invitations), then drives the mailbox screens. It checks both what those screens show and the
 * unread counts the server reports afterwards. Friend messages go through the preview list, its
 * manage screen and the new-message screen, while tribe, activity and system messages share one
 * list screen. The private helpers wrap the server calls the tests repeat, and rows and row read
 * list rows past the header wrapper the lists carry.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.FriendMsgActivity;
import com.solranex.youqu.activity.FriendNewMsgActivity;
import com.solranex.youqu.activity.TribeActSystemMsgActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mailbox: friend messages, tribe / activity / system messages, their unread counts. */
public class MailTest extends AppTest {

	@Test
	public void friendMessagesAreReadDeletedAndANewOneGoesToAChosenFriend() {
		// Li and Wang each add Me as a friend; these two are the friends the chooser lists later.
		JSONObject me = newUser("小明"), li = newUser("小李"), wang = newUser("小王");
		for (JSONObject f : new JSONObject[] { li, wang }) {
			call("addUserFriendByIsi", "userId", f.get("userId"), "token", f.get("token"), "friendUserId", me.get("userId"));
		}
		send(li, me, "周末去爬山吗");
		send(li, me, "早上八点出发");
		send(wang, me, "明天见");
		Activity main = logIn(me);
		click(main, R.id.rb_mailbox);
		waitUntil(() -> main.findViewById(R.id.tv_msg_num).getVisibility() == View.VISIBLE);
		// Three unread: two from Li plus one from Wang.
		assertEquals(3, mailbox(me, main).getIntValue("friendMessageUnreadNumber"));
		click(main, R.id.id_mail_friend);
		FriendMsgActivity msgs = (FriendMsgActivity) next(main);
		ListView list = msgs.findViewById(R.id.lv_friends_msg_show);
		// There is one preview row per sender, not per message, so three messages give two rows.
		// Wang wrote last and is row 0, while Li's row shows his latest text.
		waitUntil(() -> rows(list).getCount() == 2);
		assertEquals("小王", row(list, 0, R.id.tv_friend_msg_title));
		assertEquals("早上八点出发", row(list, 1, R.id.tv_friend_msg_content));
		assertEquals(View.VISIBLE, rows(list).getView(1, null, list).findViewById(R.id.tv_friend_msg_num).getVisibility());

		// Item positions count the list's single header row, so position 2 is adapter row 1, Li's
		// conversation.
		list.performItemClick(null, 2, 0);
		Activity chat = next(msgs);
		assertEquals("小李", text(chat, R.id.tv_title));
		// Opening Li's chat clears his two unread messages, leaving Wang's one.
		waitUntil(() -> mailbox(me, main).getIntValue("friendMessageUnreadNumber") == 1);
		// The list only shows the cleared badge once it is reloaded.
		msgs.onRefresh();
		waitUntil(() -> rows(list).getView(1, null, list).findViewById(R.id.tv_friend_msg_num).getVisibility() == View.GONE);

		// Position 1 is adapter row 0, Wang's conversation. Deleting it removes his unread
		// message, so the count drops to 0.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> rows(list).getCount() == 1);
		assertEquals(1, previews(me, main).size());
		assertEquals(0, mailbox(me, main).getIntValue("friendMessageUnreadNumber"));

		click(msgs, R.id.tv_set);
		Activity manage = next(msgs);
		ListView selectable = manage.findViewById(R.id.lv_friends_msg_show);
		// Select all, then delete, clears the remaining conversation both here and on the server.
		click(manage, R.id.tv_dialog_private_letter_all_check);
		click(manage, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> selectable.getAdapter().getCount() == 0);
		assertEquals(0, previews(me, main).size());

		click(msgs, R.id.tv_send_new);
		Activity write = next(msgs);
		type(write, R.id.et_content, "下周见");
		click(write, R.id.tv_choose);
		Activity choose = next(write);
		ListView friends = choose.findViewById(R.id.lv_member);
		waitUntil(() -> rows(friends).getCount() == 2);
		// The friend chooser also has a header, so position 1 is its first friend, Li.
		friends.performItemClick(null, 1, 0);
		// The chooser's result is not delivered by itself under the test runner, so it is handed
		// back to the writing screen here.
		shadowOf(write).receiveResult(choose.getIntent(), 0, shadowOf(choose).getResultIntent());
		assertEquals("小李", text(write, R.id.tv_shoujianren));
		click(write, R.id.tv_send);
		// A cleared input marks a finished send.
		waitUntil(() -> text(write, R.id.et_content).isEmpty());
		assertEquals("消息已发送", ShadowToast.getTextOfLatestToast());
		// On Li's side the new message is the newest preview and is still unread.
		JSONArray got = call("getFriendMessagePreviewListByIsi", "userId", li.get("userId"), "token", li.get("token"))
				.getJSONArray("friendMessagePreviewArray");
		assertEquals("下周见", got.getJSONObject(0).getString("message"));
		assertEquals(0, got.getJSONObject(0).getIntValue("isRead"));
	}

	@Test
	public void aNewMessageNeedsTextAndAReceiver() {
		FriendNewMsgActivity write = launch(FriendNewMsgActivity.class);
		// Checks run in order: an empty text is refused first, then a missing receiver, and the
		// typed text survives the refusal.
		click(write, R.id.tv_send);
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		type(write, R.id.et_content, "下周见");
		click(write, R.id.tv_send);
		assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
		assertEquals("下周见", text(write, R.id.et_content));
	}

	@Test
	public void tribeActivityAndSystemMessagesAreReadAndDeleted() {
		JSONObject me = newUser("小明"), li = newUser("小李"), wang = newUser("小王");
		// Li gets a school mail validated before he creates the activity.
		call("emailValidateByIsi", "userId", li.get("userId"), "token", li.get("token"), "email", "li@pku.edu.cn");
		for (JSONObject f : new JSONObject[] { li, wang }) {
			call("addUserFriendByIsi", "userId", f.get("userId"), "token", f.get("token"), "friendUserId", me.get("userId"));
		}
		// Milliseconds per day: the activity starts tomorrow and ends the day after.
		long day = 86400000L, now = System.currentTimeMillis();
		int act = call("addOrUpdateActivityByIsi", "userId", li.get("userId"), "token", li.get("token"), "activityName", "春游",
				"activityDescribe", "去颐和园", "site", "颐和园", "activityTagId", 1, "startTime", now + day, "endTime", now + 2 * day)
				.getIntValue("activityId");
		// Each pass sends one invitation to the same activity (type 1) and one to a tribe (type 2,
		// tribe 1 then 2), so Me gets two of each.
		for (int tribe = 1; tribe <= 2; tribe++) {
			invite(li, me, 1, act);
			invite(li, me, 2, tribe);
		}
		Activity main = logIn(me);
		JSONObject counts = mailbox(me, main);
		// System 2 comes from the two friend additions; the system list below shows Wang's
		// addition as a message.
		assertEquals("2 2 2", counts.getIntValue("tribeMessageUnreadNumber") + " " + counts.getIntValue("activityMessageUnreadNumber")
				+ " " + counts.getIntValue("systemMessageUnreadNumber"));
		click(main, R.id.rb_mailbox);

		click(main, R.id.id_mail_tribe);
		// Built through a controller instead of next so the test can pause and resume it below,
		// which reloads the list.
		ActivityController<TribeActSystemMsgActivity> tribes = Robolectric.buildActivity(TribeActSystemMsgActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ListView list = tribes.get().findViewById(R.id.lv_tribe_msg_show);
		waitUntil(() -> rows(list).getCount() == 2);
		assertEquals("部落消息", text(tribes.get(), R.id.tv_title));
		assertEquals("北大读书会", row(list, 0, R.id.tv_tribe_msg_title));
		assertEquals("小李邀请你加入部落「北大读书会」", row(list, 0, R.id.tv_tribe_msg_content));
		assertEquals(View.VISIBLE, rows(list).getView(0, null, list).findViewById(R.id.tv_mail_num).getVisibility());
		// Position 1 is adapter row 0 after the header; opening it marks one tribe message read.
		list.performItemClick(null, 1, 0);
		Activity detail = next(tribes.get());
		assertEquals("来自：北大读书会", text(detail, R.id.tv_msg_name));
		assertEquals("小李邀请你加入部落「北大读书会」", text(detail, R.id.tv_msg_contant));
		waitUntil(() -> mailbox(me, main).getIntValue("tribeMessageUnreadNumber") == 1);
		tribes.pause().resume();
		// Here a read row hides its badge as INVISIBLE, not GONE as in the friend list.
		waitUntil(() -> rows(list).getView(0, null, list).findViewById(R.id.tv_mail_num).getVisibility() == View.INVISIBLE);

		// Position 2 is adapter row 1, the other tribe message. Deleting it leaves one row and no
		// unread.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> rows(list).getCount() == 1);
		assertEquals(0, mailbox(me, main).getIntValue("tribeMessageUnreadNumber"));
		click(tribes.get(), R.id.tv_set);
		Activity manage = next(tribes.get());
		assertEquals("部落消息", text(manage, R.id.tv_title));
		click(manage, R.id.tv_dialog_private_letter_all_check);
		click(manage, R.id.tv_dialog_private_letter_delete);
		waitUntil(() -> ((ListView) manage.findViewById(R.id.lv_friends_msg_show)).getAdapter().getCount() == 0);
		// After the tribe messages are cleared, the server's message list of kind 3 is empty.
		assertEquals(0, kind(me, main, 3).size());

		// For each kind: the expected screen title, then row 0's title and content.
		String[][] kinds = { { "活动消息", "春游", "小李邀请你参加活动「春游」" }, { "系统消息", "小王", "小王添加你为好友" } };
		for (int k = 0; k < 2; k++) {
			click(main, k == 0 ? R.id.id_mail_act : R.id.id_mail_system);
			Activity msgs = next(main);
			ListView rowsOf = msgs.findViewById(R.id.lv_tribe_msg_show);
			waitUntil(() -> rows(rowsOf).getCount() == 2);
			assertEquals(kinds[k][0], text(msgs, R.id.tv_title));
			// Wang added Me after Li, so his addition is row 0 of the system list.
			assertEquals(kinds[k][1], row(rowsOf, 0, R.id.tv_tribe_msg_title));
			assertEquals(kinds[k][2], row(rowsOf, 0, R.id.tv_tribe_msg_content));
		}
	}

	private static void send(JSONObject from, JSONObject to, String message) {
		call("sendFriendMessageByIsi", "userId", from.get("userId"), "token", from.get("token"), "receiveUserId", to.get("userId"),
				"message", message);
	}

	/**
	 * type tells what id names: 1 an activity, 2 a tribe, as the tests use them.
	 */
	private static void invite(JSONObject from, JSONObject to, int type, int id) {
		call("InviteFriendByIsi", "userId", from.get("userId"), "token", from.get("token"), "receiveUserIds", to.get("userId"),
				"receiveType", type, "receiveId", id);
	}

	/**
	 * Unread counts per kind, asked with the token the app saved at login rather than the one from
	 * registration.
	 */
	private static JSONObject mailbox(JSONObject user, Activity a) {
		return call("getMailboxListByIsi", "userId", user.get("userId"), "token", AppPreferences.getToken(a));
	}

	private static JSONArray previews(JSONObject user, Activity a) {
		return call("getFriendMessagePreviewListByIsi", "userId", user.get("userId"), "token", AppPreferences.getToken(a))
				.getJSONArray("friendMessagePreviewArray");
	}

	private static JSONArray kind(JSONObject user, Activity a, int type) {
		return call("getClassifyMessageListByIsi", "userId", user.get("userId"), "token", AppPreferences.getToken(a), "messageType", type)
				.getJSONArray("messageArray");
	}

	/**
	 * Before the list gets an adapter, an empty one is returned so count checks keep waiting
	 * instead of failing. Otherwise the header wrapper is removed, so indexes start at the first
	 * real row.
	 */
	private static ListAdapter rows(ListView list) {
		return list.getAdapter() == null ? new ArrayAdapter<>(list.getContext(), 0)
				: ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Builds row i afresh from the adapter, counting from the first real row, and reads the text
	 * of the view with the given id.
	 */
	private static String row(ListView list, int i, int id) {
		return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
	}
}
