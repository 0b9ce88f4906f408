/*
 * Checks three ways of finding activities against data made on the server: the my-activities list
 * of created and joined ones, search by name and tag from home and from the manager screen, and
 * the calendar's per-day counts and day list. Each test makes its activities with the activity
 * helper, a number of days from now, then logs in and waits for lists to fill before asserting.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActCalendarActivity;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.ActManagerActivity;
import com.solranex.youqu.activity.ActSearchActivity;
import com.solranex.youqu.activity.ActSearchResultActivity;
import com.solranex.youqu.activity.CalendarDetailActivity;
import com.solranex.youqu.activity.MyActActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/** J15 my activities, J17 search (home and manager), J18 calendar. */
public class ActFindTest extends ActAppTest {

	@Test
	public void myActivitiesListThoseICreatedAndJoined() {
		JSONObject other = verified("阿发");
		String joined = activity(other, "周末爬香山", 5);
		activity(other, "读书会", 6);
		JSONObject me = verified("小明");
		activity(me, "羽毛球赛", 7);
		as(me, "applyActivityByIsi", "activityId", joined, "manifesto", "我爱爬山");
		Activity main = enter(me);
		click(main, R.id.tv_my_act);
		MyActActivity mine = (MyActActivity) next(main);
		waitUntil(() -> rows(mine, R.id.lv_acts, R.id.tv_title).size() == 2);
		// Only the activity created and the one applied to appear, in that order; the other user's
		// 读书会 does not.
		assertEquals(List.of("羽毛球赛", "周末爬香山"), rows(mine, R.id.lv_acts, R.id.tv_title));
		clickRow(mine, R.id.lv_acts, R.id.tv_title, "周末爬香山");
		ActMainActivity act = (ActMainActivity) next(mine);
		waitUntil(() -> "周末爬香山".equals(text(act, R.id.tv_act_title)));
	}

	@Test
	public void aStudentSearchesActivitiesByNameAndTagAndTheCreatorSearchesItsOwn() {
		JSONObject creator = verified("阿发");
		activity(creator, "周末爬香山", 5, "1");
		activity(creator, "爬山摄影课", 5, "2");
		activity(creator, "读书会", 6, "2");
		Activity main = enter(creator);
		click(main, R.id.iv_search);
		ActSearchActivity search = (ActSearchActivity) next(main);
		type(search, R.id.et_name, "爬山");
		click(search, R.id.ll_label);
		ListView tags = (ListView) inDialog(R.id.lv_label);
		// Ticks the row at index 2, which the screen then shows as 学习; with the name 爬山 only 爬山摄影课
		// matches, since 周末爬香山 has tag 1.
		tags.getAdapter().getView(2, null, tags).findViewById(R.id.cb_box).performClick();
		inDialog(R.id.tv_confirm_label).performClick();
		assertEquals("学习", text(search, R.id.tv_label));
		click(search, R.id.tv_confirm);
		ActSearchResultActivity result = (ActSearchResultActivity) next(search);
		waitUntil(() -> rows(result, R.id.lv_act, R.id.tv_title).contains("爬山摄影课"));
		assertEquals(List.of("爬山摄影课"), rows(result, R.id.lv_act, R.id.tv_title));

		// The manager screen first lists all three of the creator's activities.
		click(main, R.id.ll_actmanage);
		ActManagerActivity manager = (ActManagerActivity) next(main);
		waitUntil(() -> rows(manager, R.id.lv_act_manager, R.id.tv_title).size() == 3);
		// A search started from the manager opens another manager screen with the results, not the
		// search-result screen.
		click(manager, R.id.ll_search);
		ActSearchActivity own = (ActSearchActivity) next(manager);
		type(own, R.id.et_name, "读书");
		click(own, R.id.tv_confirm);
		ActManagerActivity found = (ActManagerActivity) next(own);
		waitUntil(() -> rows(found, R.id.lv_act_manager, R.id.tv_title).size() == 1);
		assertEquals("读书会", rows(found, R.id.lv_act_manager, R.id.tv_title).get(0));
	}

	@Test
	public void theCalendarCountsMyActivitiesPerDayAndListsADay() {
		JSONObject me = verified("小明"), other = verified("阿发");
		activity(me, "周末爬香山", 3);
		activity(me, "读书会", 3);
		as(me, "applyActivityByIsi", "activityId", activity(other, "羽毛球赛", 3), "manifesto", "算我一个");
		Activity main = enter(me);
		click(main, R.id.ll_calendar);
		ActCalendarActivity cal = (ActCalendarActivity) next(main);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 3);
		// Three days ahead may fall in the next month, so the calendar is moved forward one month
		// first.
		if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
			click(cal, R.id.iv_right);
		}
		// All three activities share one day: two created and one applied to.
		waitUntil(() -> "我参加的活动：1".equals(text(cal, R.id.tv_type2)));
		assertEquals("我创建的活动：2", text(cal, R.id.tv_type1));
		GridView grid = (GridView) cal.findViewById(R.id.gv_calendar);
		View cell = null;
		// Keeps the last cell whose count is visible; only one day has activities, so it must be
		// that day with count 3.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View v = grid.getAdapter().getView(i, null, grid);
			if (v.findViewById(R.id.tv_count).getVisibility() == View.VISIBLE) {
				cell = v;
			}
		}
		assertEquals(String.valueOf(day.get(Calendar.DATE)), text(cell, R.id.tv_day));
		assertEquals("3", text(cell, R.id.tv_count));
		cell.performClick();
		CalendarDetailActivity detail = (CalendarDetailActivity) next(cal);
		waitUntil(() -> rows(detail, R.id.lv_acts, R.id.tv_title).size() == 3);
		assertTrue(rows(detail, R.id.lv_acts, R.id.tv_title).contains("羽毛球赛"));
	}

	/**
	 * Reads text from any View, here a grid cell rather than an Activity.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
