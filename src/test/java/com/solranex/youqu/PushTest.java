package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solranex.youqu.activity.TribeMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.b.f;

/** Push notifications of tribes: they count on the app's badge, and opening one shows its tribe. */
public class PushTest extends AppTest {

	@Test
	public void openingAPushNotificationShowsItsTribe() {
		logIn(newUser("小明"));
		Application app = RuntimeEnvironment.getApplication();
		f.deliverNotification(app, 7, "{\"key\":\"1\"}", false);
		f.deliverNotification(app, 8, "{\"key\":\"2\"}", false);
		idle();
		assertEquals(2, badge(app));

		f.deliverNotification(app, 7, "{\"key\":\"1\"}", true);
		idle();
		assertEquals(1, badge(app));
		Activity tribe = launch(TribeMainActivity.class, shadowOf(app).getNextStartedActivity());
		waitUntil(() -> "北大登山队".equals(text(tribe, R.id.tv_tribe_title)));
		assertEquals(1, tribe.getIntent().getIntExtra("BADGE_COUNT", 0));
	}

	/** The count of the last badge broadcast the launcher was sent. */
	private static int badge(Application app) {
		int count = -1;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
				count = sent.getIntExtra("badge_count", -1);
			}
		}
		return count;
	}
}
