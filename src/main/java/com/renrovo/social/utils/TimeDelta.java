/*
 * Turns the gap between two timestamps into a short label that uses only its largest non-zero
 * unit, such as "3d" or "5m". The String overload parses both values with a fixed pattern and
 * passes the results to the Date overload.
 */
package com.renrovo.social.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeDelta {
	public static String computeElapsedTimeFromNow(String start, String end) {
		Date startDate = null;
		Date endDate = null;
		// Stays null when either string fails to parse; the stack trace is printed and null is
		// returned.
		String ret = null;
		
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		
		try {
			startDate = dateFormat.parse(start);
			endDate = dateFormat.parse(end);
			
			ret = TimeDelta.computeElapsedTimeFromNow(startDate, endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	 
		return ret;
	}
	 
	public static String computeElapsedTimeFromNow(Date start, Date end) {
		String ret = "";
		// The difference is start minus end, in milliseconds. A start earlier than end gives
		// negative values, so a two-hour gap labels as "-2h".
		long elapsedInSeconds = start.getTime() - end.getTime();
		
		long second = (elapsedInSeconds / 1000) % 60;
		long minute = (elapsedInSeconds / (1000 * 60)) % 60;
		long hour = (elapsedInSeconds / (1000 * 60 * 60)) % 24;
		long day = (elapsedInSeconds / (1000 * 60 * 60 * 24));
		// Months count as 30 days, so 45 days gives "1M" and 29 days gives "29d". A difference
		// under one second returns the empty string.
		long month = (elapsedInSeconds / (1000L * 60 * 60 * 24 * 30));
		
		if (month != 0) {
			ret = month + "M";
		} else if (day != 0) {
			ret = day + "d";
		} else if (hour != 0) {
			ret = hour + "h";
		} else if (minute != 0) {
			ret = minute + "m";
		} else if (second != 0) {
			ret = second + "s";
		}
		
		return ret;
	}
}
