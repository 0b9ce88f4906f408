/*
 * Turns timestamps into status codes and display strings. getTimeStatus compares a current time
 * against a start and end parsed as "yyyy-MM-dd HH:mm:ss"; formatRelativeTime and setRelativeTime
 * share the same bucketing, one returning the text and one writing it into a TextView; formatDate
 * and formatCalendar format with a caller-supplied pattern.
 */
package com.solranex.youqu.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormat {
	// -- 1-未开始 2-进行中 3-已结束--//
	public static int getTimeStatus(long nowTime, String startTime, String endTime) {
		// Stays 0 when either time is null or fails to parse, outside the 1 to 3 range noted
		// above.
		int status = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		if (startTime != null && endTime != null) {
			try {
				long startLong = simpleDateFormat.parse(startTime).getTime();
				long endLong = simpleDateFormat.parse(endTime).getTime();
				
				// Whole hours until the start, truncated toward zero: a start 48 h 59 min away
				// gives 48 and already counts as in progress, as does any past start before the
				// end.
				long timeDiff = (startLong - nowTime) / (60 * 60 * 1000);
				if(timeDiff <= 48 && nowTime < endLong) {
					status = 2;
				} else if(nowTime >= endLong) {
					status = 3;
				} else {
					status = 1;
				}
			
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return status;
	}
	
	public static String formatRelativeTime(long time,long currentTime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timeDiff = currentTime - time;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH时mm分");
		StringBuilder timeBuilder = new StringBuilder();
		// Example: a 90-minute gap gives hours 1 and "1小时前"; 3 minutes gives min 3 and "3分钟前"; 30
		// seconds gives "刚刚"; 20 hours shows the clock time, 3 days the month and day. A future
		// time gives a negative gap and falls through to "刚刚".
		long hours = timeDiff / (60 * 60 * 1000);
		if(hours <= 6) {
			long min = (timeDiff / (60 * 1000)) - 60 * hours;
			long sec = (timeDiff / 1000) - 60 * hours * 60 - 60 * min;
			if(hours >= 1) {
				timeBuilder.append(hours+"小时前");
			} else if(min >= 1){
				timeBuilder.append(min+"分钟前");
			} else {
				timeBuilder.append("刚刚");
			}
		}else if(hours <= 48) {
			timeBuilder.append(timeFormat.format(new Date(time)));
		} else {
			timeBuilder.append(dateFormat.format(new Date(time)));
		}
		return timeBuilder.toString();
	}
	
	public static String formatDate(long timeMills, String dateFormat) {
		if(!TextUtils.isEmpty(dateFormat)) {
			SimpleDateFormat dateFormat2 = new SimpleDateFormat(dateFormat);
			return dateFormat2.format(new Date(timeMills));
		}
		return "";
	}


	public static String formatCalendar(Calendar calendar, String dateFormat) {
		if(calendar != null && !TextUtils.isEmpty(dateFormat)) {
			SimpleDateFormat dateFormat2 = new SimpleDateFormat(dateFormat);
			return dateFormat2.format(new Date(calendar.getTimeInMillis()));
		}
		// Returns null here while formatDate returns "" for a missing pattern, so the two need
		// different checks.
		return null;
	}
	
	
	public static void setRelativeTime(TextView text,long time,long currentTime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timeDiff = currentTime - time;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH时mm分");
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
		StringBuilder timeBuilder = new StringBuilder();
		long hours = timeDiff / (60 * 60 * 1000);
		if(hours <= 6) {
			long min = (timeDiff / (60 * 1000)) - 60 * hours;
			long sec = (timeDiff / 1000) - 60 * hours * 60 - 60 * min;
			if(hours >= 1) {
				timeBuilder.append(hours+"小时前");
			} else if(min >= 1){
				timeBuilder.append(min+"分钟前");
			} else {
				timeBuilder.append("刚刚");
			}
		}else if(hours <= 48) {
			timeBuilder.append(timeFormat.format(new Date(time)));
		} else {
			timeBuilder.append(dateFormat.format(new Date(time)));
		}
		// Same buckets as formatRelativeTime; text must be non-null.
		text.setText(timeBuilder.toString());
	}
}
