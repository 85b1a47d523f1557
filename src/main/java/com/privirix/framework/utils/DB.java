/*
 * Converts a Calendar to and from a 15-digit string laid out as year(4), month(2), day(2),
 * hour(2), minute(2), second(2) and AM/PM(1). DBToCalendar reads exactly those offsets, so both
 * methods must change together.
 */
package com.privirix.framework.utils;

import java.util.Calendar;

public class DB {
	public static String CalendarToDB (Calendar calendar)
	{	
	
		// Month is Calendar's zero-based value and hour is the 12-hour HOUR field (0 to 11), so
		// the last digit, 0 for AM or 1 for PM, is needed to tell the time of day.
		StringBuilder strDataTime = new StringBuilder(String.format("%04d", calendar.get(Calendar.YEAR))
													+ String.format("%02d", calendar.get(Calendar.MONTH))
													+ String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
													+ String.format("%02d", calendar.get(Calendar.HOUR))
													+ String.format("%02d", calendar.get(Calendar.MINUTE))
													+ String.format("%02d", calendar.get(Calendar.SECOND))
													+ String.format("%01d", calendar.get(Calendar.AM_PM)));
		
		return strDataTime.toString();
	}
	
	public static Calendar DBToCalendar (String calendarDB)
	{
		// Fields not set below, such as milliseconds, keep the current time's values.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, Integer.valueOf(calendarDB.substring(0, 4)));
		c.set(Calendar.MONTH, Integer.valueOf(calendarDB.substring(4, 6)));
		c.set(Calendar.DAY_OF_MONTH, Integer.valueOf(calendarDB.substring(6, 8)));
		c.set(Calendar.HOUR_OF_DAY, Integer.valueOf(calendarDB.substring(8, 10)));
		c.set(Calendar.HOUR, Integer.valueOf(calendarDB.substring(8, 10)));
		c.set(Calendar.MINUTE, Integer.valueOf(calendarDB.substring(10, 12)));
		c.set(Calendar.SECOND, Integer.valueOf(calendarDB.substring(12, 14)));
		c.set(Calendar.AM_PM, Integer.valueOf(calendarDB.substring(14, 15)));
		
		return c;
	}

	
}
