/*
 * Covers the activity screen for viewers, applicants and its creator. It checks the details and a
 * member list paged by ten, sharing, enrolling with a manifesto and quitting, and refusals to an
 * unverified student and after the end. It also covers dissolving and reporting the activity and a
 * comment. Setup and checks go through as(...), so each screen action is checked both on labels
 * and in server data. openWithCount holds assertions until the enrolment count has loaded.
 */
package com.solranex.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.solranex.youqu.activity.ActDetailActivity;
import com.solranex.youqu.activity.ActEnrollActivity;
import com.solranex.youqu.activity.ActMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J7 view an activity (members with load-more, detail, share), J8 enrol, J9 quit and dissolve. */
public class ActMainTest extends ActAppTest {

	/** Opens the activity named name from the home list of main, once its enrolment count has come. */
	private static ActMainActivity openWithCount(Activity main, String name) {
		ActMainActivity act = open(main, name);
		// The count ends in 0人 until the server answers; the creator alone already counts as one,
		// as the twelve for eleven members below shows.
		waitUntil(() -> !text(act, R.id.tv_count_enroll).endsWith("0人"));
		return act;
	}

	@Test
	public void aStudentViewsAnActivityItsMembersAndDetailAndSharesIt() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		activity(creator, "读书会", 6);
		// Each member is approved right after applying, so the pending list holds only that member
		// when entry 0 is read; with the creator that makes twelve.
		for (int i = 1; i <= 11; i++) {
			JSONObject m = verified("成员" + i);
			as(m, "applyActivityByIsi", "activityId", id, "manifesto", "我想去" + i);
			String mid = as(creator, "getActivityMemberListByIsi", "activityId", id, "checkStatus", 1).getJSONArray("activityMemberArray").getJSONObject(0).getString("activityMemberId");
			as(creator, "checkActivityMemberByIsi", "memberId", mid, "dynamicId", id, "checkStatus", 2, "checkType", 1);
		}
		Activity main = enter(newUser("小明"));
		ActMainActivity act = openWithCount(main, "周末爬香山");
		assertEquals("发起人：阿发", text(act, R.id.tv_creator));
		long start = as(creator, "getActivityDetailByIsi", "activityId", id).getLongValue("startTime");
		assertEquals("开始：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start)), text(act, R.id.tv_start));
		assertEquals("成员(12)", text(act, R.id.tv_member));
		assertEquals("已报名12人", text(act, R.id.tv_count_enroll));
		// The first page shows ten members, and load-more brings the other two.
		assertEquals(10, rows(act, R.id.lv_renqi, R.id.tv_nick).size());
		loadMore(act, R.id.lv_renqi);
		waitUntil(() -> rows(act, R.id.lv_renqi, R.id.tv_nick).size() == 12);
		assertTrue(rows(act, R.id.lv_renqi, R.id.tv_content).contains("我想去1"));

		click(act, R.id.tv_detail);
		ActDetailActivity detail = (ActDetailActivity) next(act);
		assertEquals("周末爬香山", text(detail, R.id.tv_act_title));
		assertEquals("周末爬香山的介绍", text(detail, R.id.tv_dsc));

		click(act, R.id.iv_share);
		inDialog(R.id.iv_weibo).performClick();
		// The share answer is the intent the screen started, delivered back through onNewIntent,
		// after which a success toast is expected.
		Intent answer = shadowOf(act).getNextStartedActivity();
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(act, answer);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVerifiedStudentEnrolsWithAManifestoThenQuits() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		JSONObject me = verified("小明");
		ActMainActivity act = openWithCount(enter(me), "周末爬香山");
		assertEquals("报名", text(act, R.id.tv_enroll));
		click(act, R.id.tv_enroll);
		waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent enrollIntent = shadowOf(act).peekNextStartedActivity();
		ActEnrollActivity enroll = (ActEnrollActivity) next(act);
		click(enroll, R.id.tv_confirm);
		assertEquals(enroll.getString(R.string.please_complete_info), ShadowToast.getTextOfLatestToast());
		assertFalse(enroll.isFinishing());
		type(enroll, R.id.et_content, "我爱爬山");
		click(enroll, R.id.tv_confirm);
		// The enrol screen's result is passed back by hand; the activity screen then shows 报名成功
		// and offers 退出活动.
		shadowOf(act).receiveResult(enrollIntent, shadowOf(enroll).getResultCode(), shadowOf(enroll).getResultIntent());
		waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("退出活动", text(act, R.id.tv_enroll));
		JSONObject members = as(creator, "getActivityMemberListByIsi", "activityId", id);
		assertEquals("我爱爬山", members.getJSONArray("activityMemberArray").getJSONObject(1).getString("manifesto"));

		click(act, R.id.tv_enroll);
		waitUntil(() -> "已退出活动".equals(ShadowToast.getTextOfLatestToast()));
		waitUntil(() -> "报名".equals(text(act, R.id.tv_enroll)));
		// After quitting, only the creator is counted.
		assertEquals(1, as(creator, "getActivityMemberListByIsi", "activityId", id).getIntValue("number"));
	}

	@Test
	public void enrolmentIsRefusedToAnUnverifiedStudentAndOnceTheActivityHasEnded() {
		// Starts two days in the past, so even once verified the student is refused because the
		// activity has ended.
		activity(verified("阿发"), "周末爬香山", -2);
		JSONObject me = newUser("小明");
		ActMainActivity act = openWithCount(enter(me), "周末爬香山");
		click(act, R.id.tv_enroll);
		waitUntil(() -> act.getString(R.string.register_yanzheng_warning).equals(dialogText(R.id.tv_info)));
		// Verifying on the server changes the next tap's warning from the unverified one to the
		// status one; no screen is ever started.
		as(me, "emailValidateByIsi", "email", "m@pku.edu.cn");
		click(act, R.id.tv_enroll);
		waitUntil(() -> act.getString(R.string.act_detail_warning_enroll_status).equals(dialogText(R.id.tv_info)));
		assertEquals(null, shadowOf(act).peekNextStartedActivity());
	}

	@Test
	public void theCreatorDissolvesItsActivity() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		ActMainActivity act = openWithCount(enter(creator), "周末爬香山");
		assertEquals("解散活动", text(act, R.id.tv_enroll));
		click(act, R.id.tv_enroll);
		// Confirming the dissolve dialog deletes the activity; the screen finishes and the server
		// reports it missing.
		inDialog(R.id.tv_confirm_dialog).performClick();
		waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(act.isFinishing());
		assertEquals("活动不存在", as(creator, "getActivityDetailByIsi", "activityId", id).getString("errorTip"));
	}
	@Test
	public void aStudentReportsAnActivityAndOneOfItsComments() {
		JSONObject creator = verified("阿发");
		String id = activity(creator, "周末爬香山", 5);
		as(creator, "addActivityCommentByIsi", "activityId", id, "content", "加微信买票", "imgUrl", "");
		ActMainActivity act = openWithCount(enter(newUser("小明")), "周末爬香山");
		click(act, R.id.iv_report);
		report(next(act), "虚假活动");
		click(act, R.id.tv_comment);
		Activity comments = next(act);
		waitUntil(() -> rows(comments, R.id.lv_comment, R.id.tv_content).size() == 1);
		ListView lv = (ListView) comments.findViewById(R.id.lv_comment);
		// Adapter position 1 is the only comment, because position 0 is not a comment row.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_report).performClick();
		report(next(comments), "卖票广告");
		List<JSONObject> held = held("report");
		// The last two held reports are this test's: the activity's first, then the comment's.
		JSONObject onAct = held.get(held.size() - 2), onComment = held.get(held.size() - 1);
		assertEquals(5, onAct.getIntValue("reportModule"));
		assertEquals(id, onAct.getString("relationInfoId"));
		assertEquals(creator.getString("userId"), onAct.getString("relationUserId"));
		assertEquals(6, onComment.getIntValue("reportModule"));
		assertEquals("卖票广告", onComment.getString("detail"));
	}

	/** Reports with the first reason and the explanation on the report screen. */
	private static void report(Activity report, String explain) {
		ListView reasons = (ListView) report.findViewById(R.id.lv_reasons);
		waitUntil(() -> reasons.getAdapter().getCount() == 7);
		// populateItems lays the adapter rows out as child views; without it getChildAt would find
		// no rows.
		shadowOf(reasons).populateItems();
		// Child 1 holds the first reason and child 6 the explanation field, so child 0 is not a
		// reason.
		reasons.getChildAt(1).findViewById(R.id.cb_box).performClick();
		((TextView) reasons.getChildAt(6).findViewById(R.id.et_explain)).setText(explain);
		click(report, R.id.tv_commit);
		waitUntil(report::isFinishing);
	}
}
