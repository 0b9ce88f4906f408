/*
 * Shows a month calendar: a 42-cell grid built from the month held in currentMonth, three activity
 * totals, and previous and next buttons that move currentMonth by one month. Each move first
 * rebuilds the grid without counts, then posts the user id, token and currentMonth's time, and
 * ActCalendarHandler receives this activity with the reply. buildCalendarItems and
 * showActivityCounts accept an ActCalendarVO so that counts can be filled from such a reply. One
 * cell width, derived from the screen width, is shared by the week header row and the adapter.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.youqu.R;
import com.solranex.youqu.adapter.CalendarAdapter;
import com.solranex.youqu.base.BaseActivity;
import com.solranex.youqu.coustem.NoScrollGridView;
import com.solranex.youqu.model.CalendarActItem;
import com.solranex.youqu.model.CalendarItem;
import com.solranex.youqu.util.AppPreferences;
import com.solranex.youqu.util.DialogUtil;
import com.solranex.youqu.util.NetworkUtil;
import com.solranex.youqu.util.PromptUtils;
import com.solranex.youqu.util.ScreenUtil;
import com.solranex.youqu.util.TimeFormat;
import com.solranex.youqu.http.EncryptedRequestParams;
import com.solranex.youqu.http.HttpRequestHelper;
import com.solranex.youqu.vo.ActCalendarVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActCalendarActivity extends BaseActivity {

	private ImageView prevButton;
	private ImageView nextButton;
	private TextView dateText;
	private NoScrollGridView calendarGrid;
	CalendarAdapter calendarAdapter;
	private TextView type1Text;
	private TextView type2Text;
	private TextView type3Text;
	private View weekLayout;

	/**
	 * Holds today at midnight after bindListeners, then the 1st of a month after each navigation.
	 * The same Date object is mutated in place and never replaced.
	 */
	Date currentMonth;
	ActCalendarVO calendarVo;

	/**
	 * Both overloads return an empty string for a null date or format instead of throwing.
	 */
	private String formatDate(Calendar calendar, String format) {
		if (calendar != null && format != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.format(new Date(calendar.getTimeInMillis()));
		}

		return "";
	}

	private String formatDate(Date date, String format) {
		if (date != null && format != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.format(date);
		}

		return "";
	}

	/**
	 * Lays out six rows of seven days, starting on the Sunday on or before the 1st. For example, a
	 * 31-day month whose 1st is a Wednesday (DAY_OF_WEEK 4) gives first = 3 and last = 34. The
	 * calendar steps back three days, so cells 0 to 2 hold the previous month's last days, cells 3
	 * to 33 hold this month and cells 34 to 41 hold the next month's first eight days. The widest
	 * case, a 31-day month starting on Saturday, ends at last = 37, which still fits in 42.
	 */
	ArrayList<CalendarItem> buildCalendarItems(Date date, ActCalendarVO obj) {
		ArrayList<CalendarItem> result = null;

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		if (calendar != null) {

			calendar.set(Calendar.DATE, 1); // 将日子设置为每个月的第几天
			int first = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 得到第一天一个月的星期
			int last = first + calendar.getActualMaximum(Calendar.DATE);
			calendar.add(Calendar.DATE, -first);

			result = new ArrayList<CalendarItem>();
			for (int i = 0; i < 42; i++) {
				CalendarItem item = new CalendarItem();
				item.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
				// Only cells of the displayed month look up counts. The first activity with the
				// same yyyy-MM-dd date wins, and later duplicates are ignored.
				if (i >= first && i < last) {
					item.setCurrent(true);
					if (obj != null) {
						ArrayList<CalendarActItem> array = obj.getDateArray();
						if (array != null) {
							String curDate = formatDate(calendar, "yyyy-MM-dd");
							for (CalendarActItem act : array) {
								String strTime = TimeFormat.formatDate(act.getCreateTime(), "yyyy-MM-dd");
								if (curDate.equals(strTime)) {
									item.setCount(act.getActivityNumber());
									item.setCreateTime(act.getCreateTime());
									break;
								}
							}
						}
					}

				} else {
					item.setCurrent(false);
				}
				result.add(item);

				// Advancing by one day per cell carries the grid across month ends through
				// Calendar's own rollover.
				calendar.add(Calendar.DATE, 1);
			}
		}

		return result;
	}

	/**
	 * A null reply shows zero for all three totals.
	 */
	void showActivityCounts(ActCalendarVO calendarVo) {
		if (calendarVo != null) {
			type1Text.setText(getString(R.string.act_calendar_type1, calendarVo.getCreateActivityNumber()));
			type2Text.setText(getString(R.string.act_calendar_type2, calendarVo.getJoinActivityNumber()));
			type3Text.setText(getString(R.string.act_calendar_type3, calendarVo.getAttentionActivityNumber()));
		} else {
			type1Text.setText(getString(R.string.act_calendar_type1, "0"));
			type2Text.setText(getString(R.string.act_calendar_type2, "0"));
			type3Text.setText(getString(R.string.act_calendar_type3, "0"));
		}
	}

	private void loadCalendarData() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptUtils.showShortToast(this, R.string.net_connect_error);
		} else {
			DialogUtil.showProgress(ActCalendarActivity.this, false, R.string.progress_getting);
			EncryptedRequestParams params = new EncryptedRequestParams();
			params.put("userId", AppPreferences.getUserId(this));
			params.put("token", AppPreferences.getToken(this));
			params.put("createTime", String.valueOf(currentMonth.getTime()));
			HttpRequestHelper.post("http://203.0.113.10:8080/youqu/getActivityCalendarListByIsi.ihtml", params,
					new ActCalendarHandler(this));
		}
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_act_calendar);
	}

	@Override
	protected void loadData() {
		initTopBarViews();
		prevButton = (ImageView)findViewById(R.id.iv_left);
		nextButton = (ImageView)findViewById(R.id.iv_right);
		dateText = (TextView)findViewById(R.id.tv_date);
		calendarGrid = (NoScrollGridView)findViewById(R.id.gv_calendar);
		type1Text = (TextView)findViewById(R.id.tv_type1);
		type2Text = (TextView)findViewById(R.id.tv_type2);
		type3Text = (TextView)findViewById(R.id.tv_type3);
		weekLayout = findViewById(R.id.ll_week);

		int itemWidth = getItemWidth();

		ViewGroup.LayoutParams layoutParams = weekLayout.getLayoutParams();
		// The week header row gets the cell width as its height.
		layoutParams.height = itemWidth;
		weekLayout.setLayoutParams(layoutParams);

		type1Text.setText(getString(R.string.act_calendar_type1, "0"));
		type2Text.setText(getString(R.string.act_calendar_type2, "0"));
		type3Text.setText(getString(R.string.act_calendar_type3, "0"));

	}

	/**
	 * Divides the width left after padding on both sides and six gaps among seven columns. For
	 * example, a 1080 px screen with 40 px padding and 2 px margins gives (1080 - 80 - 12) / 7 =
	 * 141 px, with integer division dropping the remainder.
	 */
	private int getItemWidth() {
		int screenwidth = ScreenUtil.getScreenWidth(this);
		int padding = getResources().getDimensionPixelSize(R.dimen.twenty);
		int margin = getResources().getDimensionPixelSize(R.dimen.one);
		return (screenwidth - padding * 2 - margin * 6) / 7;
	}

	@Override
	protected void bindListeners() {
		topBarTitle.setText(getString(R.string.main_menu_calendar));
		cancelButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.GONE);

		// Hours, minutes and seconds are zeroed, but milliseconds are not, and the day stays
		// today. buildCalendarItems moves to the 1st itself, so the grid is unaffected.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		currentMonth = new Date(calendar.getTimeInMillis());
		dateText.setText(formatDate(currentMonth, "yyyy-MM"));

		// Starts with a grid that has no counts, so the month is visible before the server reply
		// arrives.
		calendarAdapter = new CalendarAdapter(this, buildCalendarItems(currentMonth, null), getItemWidth());
		calendarGrid.setAdapter(calendarAdapter);
		loadCalendarData();
	}

	@Override
	protected void setupTopBar() {
		cancelButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cancel_top_bar:
			finish();
			break;
		case R.id.iv_left:
			Calendar prevCalendar = Calendar.getInstance();
			prevCalendar.setTimeInMillis(currentMonth.getTime());
			prevCalendar.add(Calendar.MONTH, -1);
			// The month is stepped before the day is set to 1. Calendar clamps a day such as 31
			// March to the end of February when adding -1 month, and resetting to the 1st gives
			// the same result either way.
			prevCalendar.set(Calendar.DATE, 1);
			prevCalendar.set(Calendar.HOUR_OF_DAY, 0);
			prevCalendar.set(Calendar.MINUTE, 0);
			prevCalendar.set(Calendar.SECOND, 0);
			dateText.setText(formatDate(prevCalendar, "yyyy-MM"));
			// currentMonth is mutated rather than reassigned, so every later tap and request reads
			// the new month through the same Date object.
			currentMonth.setTime(prevCalendar.getTimeInMillis());
			calendarAdapter.setItems(buildCalendarItems(currentMonth, null));
			loadCalendarData();
			break;
		case R.id.iv_right:
			Calendar nextCalendar = Calendar.getInstance();
			nextCalendar.setTimeInMillis(currentMonth.getTime());
			nextCalendar.add(Calendar.MONTH, 1);
			nextCalendar.set(Calendar.DATE, 1);
			nextCalendar.set(Calendar.HOUR_OF_DAY, 0);
			nextCalendar.set(Calendar.MINUTE, 0);
			nextCalendar.set(Calendar.SECOND, 0);
			dateText.setText(formatDate(nextCalendar, "yyyy-MM"));
			currentMonth.setTime(nextCalendar.getTimeInMillis());
			calendarAdapter.setItems(buildCalendarItems(currentMonth, null));
			loadCalendarData();
			break;
		}
	}

}
