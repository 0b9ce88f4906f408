/*
 * Launches each screen that no other screen starts straight from its class, after entering as a
 * new user, and checks its title or message text. Where a screen starts another, next() builds
 * that one from the recorded Intent so the test can check its type or title.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.solranex.youqu.activity.ActExileActivity;
import com.solranex.youqu.activity.ActImgManagerActivity;
import com.solranex.youqu.activity.ActRenQiActivity;
import com.solranex.youqu.activity.InviteActFinishActivity;
import com.solranex.youqu.activity.InviteFinishActivity;
import com.solranex.youqu.activity.ShowActImgActivity;

import org.junit.Test;

/** The activity screens that no other screen starts open by Intent, and start the screens they name. */
public class ActUnlinkedTest extends ActAppTest {

	@Test
	public void theUnlinkedScreensOpenByIntent() {
		// A fresh user is entered first, so the screens run with a logged-in user.
		enter(newUser("小明"));
		assertEquals("放逐活动", text(launch(ActExileActivity.class), R.id.tv_title_top_bar));
		Activity renqi = launch(ActRenQiActivity.class);
		assertEquals(renqi.getString(R.string.act_detail_renqi), text(renqi, R.id.tv_title));
		Activity img = launch(ActImgManagerActivity.class);
		assertEquals("相片管理", text(img, R.id.tv_title));
		((GridView) img.findViewById(R.id.gv_piclist)).performItemClick(null, 0, 0);
		assertTrue(next(img) instanceof ShowActImgActivity);
		Activity invite = launch(InviteActFinishActivity.class);
		click(invite, R.id.tv_add);
		assertEquals("相册列表", text(next(invite), R.id.tv_title));
		click(invite, R.id.tv_invite_finish);
		// The finish button closes the invite screen itself.
		assertTrue(invite.isFinishing());
		Activity done = launch(InviteFinishActivity.class);
		assertEquals(done.getString(R.string.invite_success), text(done, R.id.tv_message));
	}
}
