/*
 * Drives the friends features against the local server. Other users, their friend requests and
 * their messages are seeded with call(). The logged-in user then acts through a profile, the
 * friends tab and the chat screens. Each step is checked on screen and by reading the server back.
 * rows() unwraps the chat list's HeaderViewListAdapter so positions count messages only, while
 * nick() reads the friends list's adapter directly.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.FriendChatActivity;
import com.solranex.youqu.activity.PersonInfoActivity;
import com.solranex.youqu.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends: added from a profile, listed in the friends tab, deleted there; chat with a friend. */
public class FriendTest extends AppTest {

	@Test
	public void aFriendAddedFromTheProfileShowsInTheTabAndOneIsDeleted() {
		JSONObject me = newUser("小明"), li = newUser("小李"), wang = newUser("小王");
		// 小王 adds 小明 on the server, so the friends tab already holds one friend before 小李 is
		// added.
		call("addUserFriendByIsi", "userId", wang.get("userId"), "token", wang.get("token"), "friendUserId", me.get("userId"));
		Activity main = logIn(me);

		PersonInfoActivity info = launch(PersonInfoActivity.class,
				new Intent(main, PersonInfoActivity.class).putExtra("userId", li.getString("userId")));
		waitUntil(() -> text(info, R.id.tv_name_person_info).equals("小李"));
		// 小李 is not yet a friend, so the add button shows.
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_add_friend).getVisibility());
		click(info, R.id.tv_add_friend);
		// The send-message button appearing marks the server's answer to the request.
		waitUntil(() -> info.findViewById(R.id.tv_send_message).getVisibility() == View.VISIBLE);
		assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, info.findViewById(R.id.tv_add_friend).getVisibility());
		click(info, R.id.tv_send_message);
		assertEquals("小李", text(next(info), R.id.tv_title));

		click(main, R.id.rb_friend);
		ListView list = main.findViewById(R.id.lv_fragment_friends);
		// Two friends: 小王 from the seed and 小李 just added, listed in that order.
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("小王", nick(list, 0));
		assertEquals("小李", nick(list, 1));
		// Row 0 is 小王; its dialog offers delete, then a confirm dialog.
		list.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_friends_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("小李", nick(list, 0));
		assertEquals("好友已删除", ShadowToast.getTextOfLatestToast());
		// The read-back uses the token the app stored at login.
		JSONObject left = call("getUserFriendListByIsi", "userId", me.get("userId"), "token", AppPreferences.getToken(main));
		assertEquals(1, left.getJSONArray("friendArray").size());
		assertEquals("小李", left.getJSONArray("friendArray").getJSONObject(0).getString("nickname"));
	}

	@Test
	public void friendsChatReadOlderMessagesSendAnEmojiAndDeleteMessages() {
		JSONObject me = newUser("小明"), li = newUser("小李");
		call("addUserFriendByIsi", "userId", li.get("userId"), "token", li.get("token"), "friendUserId", me.get("userId"));
		// Twelve messages from 小李, numbered 第1条 to 第12条.
		for (int i = 1; i <= 12; i++) {
			call("sendFriendMessageByIsi", "userId", li.get("userId"), "token", li.get("token"), "receiveUserId", me.get("userId"), "message", "第" + i + "条");
		}
		Activity main = logIn(me);
		click(main, R.id.rb_friend);
		ListView friends = main.findViewById(R.id.lv_fragment_friends);
		waitUntil(() -> friends.getAdapter().getCount() == 1);
		friends.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_friends_message).performClick();
		FriendChatActivity chat = (FriendChatActivity) next(main);
		assertEquals("小李", text(chat, R.id.tv_title));
		ListView list = chat.findViewById(R.id.lv_private_letter_show);
		// The chat loads the latest 10 of 12, 第3条 to 第12条, so the server still counts 2 unread.
		waitUntil(() -> rows(list).getCount() == 10 && unread(me, main) == 2);
		assertEquals("第3条", content(list, 0, R.id.tv_private_letter_from_content));
		// Refreshing loads the older two: 12 rows, 第1条 first, none unread.
		chat.onRefresh();
		waitUntil(() -> rows(list).getCount() == 12 && unread(me, main) == 0);
		assertEquals("第1条", content(list, 0, R.id.tv_private_letter_from_content));

		click(chat, R.id.tv_send);
		assertEquals("消息内容不能为空", ShadowToast.getTextOfLatestToast());
		type(chat, R.id.et_edit, "你好");
		click(chat, R.id.tv_face);
		((GridView) chat.findViewById(R.id.gv_face)).performItemClick(null, 0, 0);
		// Tapping the first face appends its character to the typed text.
		assertEquals("你好\uD83D\uDE01", text(chat, R.id.et_edit));
		click(chat, R.id.tv_send);
		// After sending, the list reloads to 10 rows, and the last one, index 9, has view type 0,
		// the layout holding tv_private_letter_send_content.
		waitUntil(() -> text(chat, R.id.et_edit).isEmpty() && rows(list).getCount() == 10
				&& rows(list).getItemViewType(9) == 0);
		JSONArray held = call("getFriendMessageListByIsi", "userId", li.get("userId"), "token", li.get("token"),
				"sendUserId", me.get("userId"), "pageSize", 20, "pageNo", 0).getJSONArray("friendMessageArray");
		// 13 held on the server: 12 received plus the one sent.
		assertEquals(13, held.size());
		assertEquals("你好\uD83D\uDE01", held.getJSONObject(12).getString("message"));
		Spanned shown = (Spanned) ((TextView) rows(list).getView(9, null, list).findViewById(R.id.tv_private_letter_send_content)).getText();
		// The face is shown as exactly one ImageSpan in the sent row.
		assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);

		// ListView position 10 is wrapped row 9 because of the header, so this opens the sent
		// message's detail, from 小明.
		list.performItemClick(null, 10, 0);
		Activity detail = next(chat);
		assertEquals("来自：小明", text(detail, R.id.tv_msg_name));
		assertEquals("消息详情", text(detail, R.id.tv_title));

		click(chat, R.id.tv_manage);
		Activity manage = next(chat);
		ListView select = manage.findViewById(R.id.lv_private_letter_show);
		for (int i : new int[] { 0, 9 }) {
			// Each row is selected with a view built from the adapter, so its item click has a
			// view to act on.
			select.performItemClick(select.getAdapter().getView(i, null, select), i, i);
		}
		click(manage, R.id.tv_dialog_private_letter_delete);
		// Deleting two of the 10 rows leaves 8 on screen.
		waitUntil(() -> select.getAdapter().getCount() == 8);
		JSONArray mine = call("getFriendMessageListByIsi", "userId", me.get("userId"), "token", AppPreferences.getToken(main),
				"sendUserId", li.get("userId"), "pageSize", 20, "pageNo", 0).getJSONArray("friendMessageArray");
		// 13 less the two deleted leaves 11 for 小明, with 第12条 last, so the sent message was one of
		// those removed.
		assertEquals(11, mine.size());
		assertEquals("第12条", mine.getJSONObject(10).getString("message"));
	}

	private static int unread(JSONObject user, Activity a) {
		// friendMessageUnreadNumber is the server's count of 小李's messages still unread by this
		// user.
		return call("getMailboxListByIsi", "userId", user.get("userId"), "token", AppPreferences.getToken(a))
				.getIntValue("friendMessageUnreadNumber");
	}

	private static ListAdapter rows(ListView list) {
		// Before the first load the list has no adapter; an empty one keeps getCount at 0 so the
		// waits keep polling.
		return list.getAdapter() == null ? new ArrayAdapter<>(list.getContext(), 0)
				: ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String content(ListView list, int i, int id) {
		return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * The friends list has no header unwrapping here, so position i is the i-th friend.
	 */
	private static String nick(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_nick)).getText().toString();
	}
}
