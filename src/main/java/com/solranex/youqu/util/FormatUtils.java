/*
 * Two static helpers: one reformats a timestamp string into a slash-separated date, the other
 * checks a phone number's shape.
 */
package com.solranex.youqu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

	public static String formatDateSlash(String inputDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd");
		// Stays "" when parsing fails, so callers get an empty string instead of an exception.
		String formatedDate = "";
		Date old_date = null;
		try {
			old_date = simpleDateFormat.parse(inputDate);
			formatedDate = simpleDateFormat2.format(old_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return formatedDate;
	}
	
	public static boolean isValidPhone(String phoneNumber) {
		// matches() tests the whole string, so only eleven digits starting with 1 pass; any
		// prefix, space or extra digit fails.
		Pattern patten = Pattern.compile("1[0-9]{10}");
		Matcher matcher = patten.matcher(phoneNumber);
		return matcher.matches();
	}
}
