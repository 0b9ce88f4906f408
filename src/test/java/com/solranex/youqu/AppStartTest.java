/*
 * Follows the app's first start from the launcher screen. After the splash delay the guide pager
 * shows, and a click on its last page opens login and finishes the guide. A second launch of the
 * loading screen then leads straight to login.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solranex.youqu.activity.GuideActivity;
import com.solranex.youqu.activity.LoadingActivity;
import com.solranex.youqu.activity.LoginActivity;

import org.junit.Test;

/** The README's start command runs this: the app's start from its launcher screen. */
public class AppStartTest extends AppTest {

	@Test
	public void firstStartShowsTheGuideThenLoginAndTheNextStartGoesToLogin() {
		Activity loading = launch(LoadingActivity.class);
		// idleFor moves the main looper's clock 3000 ms ahead so the loading screen's delayed
		// start runs; idle() alone does not release delayed messages.
		idleFor(3000);
		Activity guide = next(loading);
		assertTrue(guide instanceof GuideActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_page);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		// setCurrentItem(3) and idle() make sure the fourth page's view exists among the pager's
		// children.
		idle();
		View lastPage = null;
		// The page found with a click listener is the one used to leave the guide; the loop keeps
		// the last such child.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				lastPage = pager.getChildAt(i);
			}
		}
		lastPage.performClick();
		Activity login = next(guide);
		assertTrue(login instanceof LoginActivity);
		assertTrue(guide.isFinishing());
		System.out.println("started: LoadingActivity -> GuideActivity -> LoginActivity");

		Activity again = launch(LoadingActivity.class);
		idleFor(3000);
		// After the guide has been passed once, the loading screen starts login and the guide is
		// not shown.
		assertTrue(next(again) instanceof LoginActivity);
		System.out.println("started again: LoadingActivity -> LoginActivity");
	}
}
