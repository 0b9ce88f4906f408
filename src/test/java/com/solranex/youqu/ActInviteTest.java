/*
 * Checks inviting friends to an activity. The creator, with two friends, picks one. Sending is
 * refused until a friend is chosen, and only the chosen friend receives a type 2 message naming
 * inviter and activity. A verified student who has not joined gets a warning dialog instead of the
 * invite screen.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.InviteFriendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J10: a member of an activity invites friends to it. */
public class ActInviteTest extends ActAppTest {

	@Test
	public void theCreatorInvitesAFriend() {
		JSONObject creator = verified("阿发"), f1 = newUser("小明"), f2 = newUser("小红");
		activity(creator, "周末爬香山", 5);
		as(creator, "addUserFriendByIsi", "friendUserId", f1.getString("userId"));
		as(creator, "addUserFriendByIsi", "friendUserId", f2.getString("userId"));
		ActMainActivity act = open(enter(creator), "周末爬香山");
		click(act, R.id.tv_invite);
		waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
		InviteFriendActivity invite = (InviteFriendActivity) next(act);
		waitUntil(() -> rows(invite, R.id.lv_invite_friend, R.id.tv_nick).size() == 2);
		click(invite, R.id.tv_invite);
		assertEquals(invite.getString(R.string.invite_friend_null), ShadowToast.getTextOfLatestToast());
		// 小红 is selected so that 小明, left out, can be checked to receive nothing.
		clickRow(invite, R.id.lv_invite_friend, R.id.tv_nick, "小红");
		click(invite, R.id.tv_invite);
		waitUntil(invite::isFinishing);
		assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
		// The invitation is read back as the friend through as(...); the first message must name
		// the inviter and the activity.
		JSONArray mail = as(f2, "getClassifyMessageListByIsi", "messageType", 2).getJSONArray("messageArray");
		assertEquals("阿发邀请你参加活动「周末爬香山」", mail.getJSONObject(0).getString("message"));
		assertTrue(as(f1, "getClassifyMessageListByIsi", "messageType", 2).getJSONArray("messageArray").isEmpty());
	}

	@Test
	public void aStudentWhoHasNotJoinedMayNotInvite() {
		activity(verified("阿发"), "周末爬香山", 5);
		ActMainActivity act = open(enter(verified("小明")), "周末爬香山");
		click(act, R.id.tv_invite);
		waitUntil(() -> act.getString(R.string.act_detail_warning_invite_auth).equals(dialogText(R.id.tv_info)));
	}
}
