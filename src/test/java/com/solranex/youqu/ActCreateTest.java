/*
 * Drives creation of an activity through its two screens. Step one takes name, description,
 * cropped icon, tag and tribe. Step two takes place, member limit, cost and dates. The saved
 * server record is then read back. A second test opens step two directly, with a bundle that holds
 * only the name, and checks that each bad input is refused in a fixed order. refused, limit and
 * pickDate operate the rows and their dialogs.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActCreateFinishActivity;
import com.solranex.youqu.activity.ActCreateStep1Activity;
import com.solranex.youqu.activity.ActCreateStep2Activity;
import com.solranex.youqu.activity.ActMainActivity;
import com.solranex.youqu.activity.ChooseTribeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** J14: a verified student creates an activity in two steps from the home tab's "+". */
public class ActCreateTest extends ActAppTest {

	@Test
	public void aVerifiedStudentCreatesAnActivity() {
		JSONObject user = verified("阿发");
		// The tribe is created first so it shows in the choice list; the saved activity must carry
		// its id.
		String tribe = as(user, "addTribeByIsi", "tribeName", "登山社", "tribeDescribe", "爬山", "tribeType", 2).getString("tribeId");
		Activity main = enter(user);
		click(main, R.id.iv_add);
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		ActCreateStep1Activity step1 = (ActCreateStep1Activity) next(main);
		type(step1, R.id.et_name, "周末爬香山");
		type(step1, R.id.et_dsc, "早上八点东门集合");
		click(step1, R.id.tv_next);
		assertEquals(step1.getString(R.string.please_complete_info), ShadowToast.getTextOfLatestToast());
		click(step1, R.id.iv_icon);
		Intent pick = shadowOf(step1).getNextStartedActivity();
		// The picker is answered with code 4 and PNG bytes under cutImg, as a cropping screen
		// would answer.
		shadowOf(step1).receiveResult(pick, 4, new Intent().putExtra("cutImg", png()));
		click(step1, R.id.ll_add_label);
		// Confirming the tag dialog untouched selects the first tag, 运动.
		inDialog(R.id.tv_confirm_label).performClick();
		assertEquals("运动", text(step1, R.id.tv_label));
		click(step1, R.id.ll_choose_tribe);
		Intent chooseIntent = shadowOf(step1).peekNextStartedActivity();
		ChooseTribeActivity choose = (ChooseTribeActivity) next(step1);
		ListView tribes = (ListView) choose.findViewById(R.id.lv_tribes);
		// Waits for more than two rows; position 1 then holds the tribe created above.
		waitUntil(() -> tribes.getAdapter().getCount() > 2);
		tribes.performItemClick(null, 1, 0);
		shadowOf(step1).receiveResult(chooseIntent, 3, shadowOf(choose).getResultIntent());
		assertEquals("登山社", text(step1, R.id.et_tribe));
		click(step1, R.id.tv_next);
		ActCreateStep2Activity step2 = (ActCreateStep2Activity) next(step1);
		type(step2, R.id.et_location, "香山公园东门");
		// Reopening the limit dialog shows 20, so the value was kept; it is dismissed without
		// confirming.
		limit(step2, "20");
		click(step2, R.id.rl_member);
		assertEquals("20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_limit_num)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		// Starts in four days and ends in five, both in the future.
		pickDate(step2, R.id.rl_start, 4);
		pickDate(step2, R.id.rl_over, 5);
		click(step2, R.id.tv_next);
		waitUntil(() -> shadowOf(step2).peekNextStartedActivity() != null);
		Activity finish = next(step2);
		assertTrue(finish instanceof ActCreateFinishActivity);
		click(finish, R.id.tv_detail);
		ActMainActivity act = (ActMainActivity) next(finish);
		waitUntil(() -> "周末爬香山".equals(text(act, R.id.tv_act_title)));
		JSONObject a = as(user, "getActivityDetailByIsi", "activityId", act.getIntent().getStringExtra("activityId"));
		assertEquals(tribe, a.getString("tribeId"));
		assertEquals(2, a.getIntValue("activityType"));
		assertEquals(20, a.getIntValue("number"));
		assertEquals("香山公园东门", a.getString("site"));
		assertTrue(a.getString("photo").contains("/img/"));
	}

	@Test
	public void theSecondStepRefusesEachWrongInputWithItsPrompt() {
		Activity main = enter(verified("阿发"));
		Bundle bundle = new Bundle();
		bundle.putString("activityName", "周末爬香山");
		ActCreateStep2Activity step2 = launch(ActCreateStep2Activity.class,
				new Intent(main, ActCreateStep2Activity.class).putExtra("bundle", bundle));
		// With nothing filled, the member count is the first thing checked.
		refused(step2, R.string.act_create_error_member_count2);
		// A non-numeric limit gets a different count error than a missing one.
		limit(step2, "两百");
		refused(step2, R.string.act_create_error_member_count1);
		limit(step2, "20");
		// An empty cost field (et_renjun) gives the generic prompt, non-numeric cost gets its own
		// error, and a valid 50 moves the check on to the still-missing dates.
		type(step2, R.id.et_renjun, "");
		refused(step2, R.string.please_complete_info);
		type(step2, R.id.et_renjun, "五十");
		refused(step2, R.string.act_create_error_renjun);
		type(step2, R.id.et_renjun, "50");
		refused(step2, R.string.please_complete_info);
		// A start in the past is refused, then a start after the end; start in two days and end in
		// three pass the date checks, and the generic prompt returns because the location was
		// never typed.
		pickDate(step2, R.id.rl_start, -1);
		pickDate(step2, R.id.rl_over, 3);
		refused(step2, R.string.act_create_error_time1);
		pickDate(step2, R.id.rl_start, 4);
		refused(step2, R.string.act_create_error_time2);
		pickDate(step2, R.id.rl_start, 2);
		refused(step2, R.string.please_complete_info);
	}

	/** Next is refused with the prompt of id prompt, and nothing is sent. */
	private static void refused(Activity a, int prompt) {
		// Toasts are cleared first so an older toast with the same text cannot satisfy the check;
		// no started activity means the step was not passed.
		ShadowToast.reset();
		click(a, R.id.tv_next);
		assertEquals(a.getString(prompt), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).peekNextStartedActivity());
	}

	private static void limit(Activity a, String n) {
		click(a, R.id.rl_member);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.et_limit_num)).setText(n);
		d.findViewById(R.id.tv_confirm_limit).performClick();
	}

	private static void pickDate(Activity a, int row, int days) {
		click(a, row);
		Dialog d = ShadowDialog.getLatestDialog();
		// Sets the picker to today plus days, e.g. -1 for yesterday; Calendar.add rolls the month
		// and year over.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		((DatePicker) d.findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		d.findViewById(R.id.tv_confirm).performClick();
	}
}
