package com.solranex.youqu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solranex.youqu.activity.ActExileActivity;
import com.solranex.youqu.activity.ActImgManagerActivity;
import com.solranex.youqu.activity.ActRenQiActivity;
import com.solranex.youqu.activity.AddActImgActivity;
import com.solranex.youqu.activity.InviteActFinishActivity;
import com.solranex.youqu.activity.InviteFinishActivity;
import com.solranex.youqu.activity.ShowActImgActivity;

import org.junit.Test;

/** The activity screens that no other screen starts open by Intent. */
public class ActUnlinkedTest extends ActAppTest {

	@Test
	public void theUnlinkedScreensOpenByIntent() {
		enter(newUser("小明"));
		assertEquals("放逐活动", text(launch(ActExileActivity.class), R.id.tv_title_top_bar));
		Activity renqi = launch(ActRenQiActivity.class);
		Activity img = launch(ActImgManagerActivity.class);
		click(img, R.id.gv_piclist);
		Activity show = launch(ShowActImgActivity.class);
		Activity invite = launch(InviteActFinishActivity.class);
		click(invite, R.id.tv_add);
		Activity add = next(invite);
		Activity fin = launch(InviteFinishActivity.class);
	}
}
