/*
 * Date helpers working on the device clock and default time zone. formatRelativeTime picks a label
 * by first testing the timestamp's year, then matching it against the ranges from getTodayRange,
 * getYesterdayRange and getDayBeforeYesterdayRange. isToday, isYesterday and isDayBeforeYesterday
 * test against those same ranges. Every range is rebuilt from the current time on each call, so
 * nothing is cached between calls.
 */
package com.caldenex.askxywy.util;

import com.caldenex.askxywy.model.TimeRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期转换工具。
 * 常用API：
 * {@link #formatDate(String, long)}：获取指定格式的时间字符串
 * {@link #formatRelativeTime(long)}：根据系统时间更新聊天消息中的时间
 * {@link #getTodayRange()}：获取当天0点0分0秒到23点59分59秒的范围
 * {@link #getYesterdayRange()}：获取昨天0点0分0秒到23点59分59秒的范围
 * {@link #getDayBeforeYesterdayRange()}：获取前天0点0分0秒到23点59分59秒的范围
 * {@link #isToday(long)}：判断传入的时间是否为今天
 * {@link #isCurrentYear(int)}：判断传入的年份是否为今年
 *
 */
public final class DateUtils2 {

	/**
	 * Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 gives 0 for Sunday up
	 * to 6 for Saturday.
	 */
	public static int getDayOfWeek() {
		Date date = new Date();// 此处定义当前日期
		int dayOfWeek = 0;
		Calendar calendar = Calendar.getInstance();// 获得一个日历
		calendar.setTime(date);// 设置当前日期
		dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK)) - 1;
		return dayOfWeek;
	}

	public static String getWeekdayName() {
		Date date = new Date(System.currentTimeMillis());
		// The "EEE" pattern with Locale.CHINA gives the short Chinese weekday name for the current
		// moment.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE", Locale.CHINA);
		String str = formatter.format(date);

		return str;
	}

	// 读取16小时后的日期

	public static String getShiftedDate() {
		Date date = new Date();
		// Adds 16 hours in milliseconds (57600000, within int range) and returns Date.toString
		// output rather than a custom format.
		date.setTime(date.getTime() + 16 * 60 * 60 * 1000);
		return date.toString();
	}

	/**
	 * 获取指定格式的时间字符串。
	 *
	 * @param formatString 指定的格式，未指定或为null时为yyyy-MM-dd( 2013-08-27)
	 * @param dateData     指定转换的时间，未指定时为当前时间
	 * @return 指定格式的时间字符串
	 */
	public static String formatDate(String formatString, long dateData) {
		SimpleDateFormat sdf;
		// An empty pattern is treated like null and gives yyyy-MM-dd. A dateData of 0 is replaced
		// by the current time, so the epoch itself is never formatted.
		if (formatString == null || "".equals(formatString)) {
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		} else {
			sdf = new SimpleDateFormat(formatString, Locale.getDefault());
		}
		if (dateData == 0) {
			dateData = System.currentTimeMillis();
		}

		// java.sql.Date extends java.util.Date, so SimpleDateFormat formats the full millisecond
		// value with the chosen pattern.
		return sdf.format(new java.sql.Date(dateData));
	}

	/**
	 * 根据系统时间更新聊天消息中的时间
	 *
	 * @param timestamp 待更新的时间
	 * @return 更新过的时间
	 */
	public static String formatRelativeTime(long timestamp) {
		// Expects milliseconds. A different year shows "yyyy MM dd", and today gets a period
		// prefix plus 24-hour time. Yesterday and the day before get fixed prefixes. Any other day
		// of this year, including a future one, shows month, day and time.
		Date date = new Date(timestamp);
		String formatDate;
		long time = date.getTime();
		Calendar mCalendar = GregorianCalendar.getInstance();
		mCalendar.setTime(date);
		if (!isCurrentYear(mCalendar.get(Calendar.YEAR))) {
			formatDate = new SimpleDateFormat("yyyy MM dd", Locale.getDefault()).format(date);
		} else if (isToday(time)) {
			String todayPattern;
			int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
			// Hours 0-6 give 凌晨, 7-11 上午, 12-17 下午 and 18-23 晚上. For example, 14:30 gives "下午
			// 14:30".
			if (hour > 17) {
				todayPattern = "晚上 HH:mm";
			} else if (hour >= 0 && hour <= 6) {
				todayPattern = "凌晨 HH:mm";
			} else if (hour > 11 && hour <= 17) {
				todayPattern = "下午 HH:mm";
			} else {
				todayPattern = "上午 HH:mm";
			}
			formatDate = new SimpleDateFormat(todayPattern, Locale.CHINA).format(date);
		} else if (isYesterday(time)) {
			formatDate = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA).format(date);
		} else if (isDayBeforeYesterday(time)) {
			formatDate = new SimpleDateFormat("前天 HH:mm", Locale.CHINA).format(date);
		} else {
			formatDate = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date);
		}
		return formatDate;
	}

	/**
	 * 获取当天0点0分0秒到23点59分59秒的范围。
	 * 注意：时间是指本地时间！
	 *
	 * @return {@link TimeRange}
	 */
	public static TimeRange getTodayRange() {
		/** 本地时间 */
		// 开始时间
		Calendar mCalendar1 = Calendar.getInstance();
		// Starts from the current moment and replaces only the time fields, so the date stays
		// today in the default time zone. The end of 23:59:59.999 covers every millisecond of the
		// day.
		mCalendar1.set(Calendar.HOUR_OF_DAY, 0);
		mCalendar1.set(Calendar.MINUTE, 0);
		mCalendar1.set(Calendar.SECOND, 0);
		mCalendar1.set(Calendar.MILLISECOND, 0);

		long startTime = mCalendar1.getTime().getTime();

		// 结束时间
		Calendar mCalendar2 = Calendar.getInstance();
		mCalendar2.set(Calendar.HOUR_OF_DAY, 23);
		mCalendar2.set(Calendar.MINUTE, 59);
		mCalendar2.set(Calendar.SECOND, 59);
		mCalendar2.set(Calendar.MILLISECOND, 999);

		long endTime = mCalendar2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(startTime);
		timeRange.setEndTime(endTime);

		return timeRange;
	}

	/**
	 * 获取前一天
	 *
	 * @return {@link TimeRange}
	 */
	public static TimeRange getYesterdayRange() {

		// 开始点
		Calendar mCalendar1 = Calendar.getInstance();
		// Moving the day back before clearing the time lets Calendar handle month and year
		// rollover. On the first of a month, the range falls on the last day of the previous
		// month.
		mCalendar1.add(Calendar.DAY_OF_MONTH, -1);
		mCalendar1.set(Calendar.HOUR_OF_DAY, 0);
		mCalendar1.set(Calendar.MINUTE, 0);
		mCalendar1.set(Calendar.SECOND, 0);
		mCalendar1.set(Calendar.MILLISECOND, 0);

		// 结束点
		long startTime = mCalendar1.getTime().getTime();
		Calendar mCalendar2 = Calendar.getInstance();
		mCalendar2.add(Calendar.DAY_OF_MONTH, -1);
		mCalendar2.set(Calendar.HOUR_OF_DAY, 23);
		mCalendar2.set(Calendar.MINUTE, 59);
		mCalendar2.set(Calendar.SECOND, 59);
		mCalendar2.set(Calendar.MILLISECOND, 999);
		long endTime = mCalendar2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(startTime);
		timeRange.setEndTime(endTime);

		return timeRange;
	}

	public static TimeRange getDayBeforeYesterdayRange() {

		// 开始点
		Calendar mCalendar1 = Calendar.getInstance();
		// Same steps as getYesterdayRange, but two days back.
		mCalendar1.add(Calendar.DAY_OF_MONTH, -2);
		mCalendar1.set(Calendar.HOUR_OF_DAY, 0);
		mCalendar1.set(Calendar.MINUTE, 0);
		mCalendar1.set(Calendar.SECOND, 0);
		mCalendar1.set(Calendar.MILLISECOND, 0);

		// 结束点
		long startTime = mCalendar1.getTime().getTime();
		Calendar mCalendar2 = Calendar.getInstance();
		mCalendar2.add(Calendar.DAY_OF_MONTH, -2);
		mCalendar2.set(Calendar.HOUR_OF_DAY, 23);
		mCalendar2.set(Calendar.MINUTE, 59);
		mCalendar2.set(Calendar.SECOND, 59);
		mCalendar2.set(Calendar.MILLISECOND, 999);
		long endTime = mCalendar2.getTime().getTime();

		TimeRange timeRange = new TimeRange();
		timeRange.setStartTime(startTime);
		timeRange.setEndTime(endTime);

		return timeRange;
	}

	public static boolean isToday(long timestamp) {
		boolean result = false;
		TimeRange timeRange = getTodayRange();
		// Both ends are inclusive, so exactly 00:00:00.000 and 23:59:59.999 count as today.
		// The same holds for yesterday and the day before.
		result = timestamp >= timeRange.getStartTime() && timestamp <= timeRange.getEndTime();
		return result;
	}

	private static boolean isYesterday(long timestamp) {
		boolean result = false;
		// Builds a fresh range on each call, so the answer follows the current clock.
		TimeRange timeRange = getYesterdayRange();
		result = timestamp >= timeRange.getStartTime() && timestamp <= timeRange.getEndTime();
		return result;
	}

	private static boolean isDayBeforeYesterday(long timestamp) {
		boolean result = false;
		TimeRange timeRange = getDayBeforeYesterdayRange();
		result = timestamp >= timeRange.getStartTime() && timestamp <= timeRange.getEndTime();
		return result;
	}

	/**
	 * 判断传入的年份是否为今年
	 *
	 * @param yearInfo 待判断的年份
	 * @return 如果是今年，返回true，否则返回false
	 */
	public static boolean isCurrentYear(int yearInfo) {
		Calendar mCalendar = Calendar.getInstance();
		int currentYearInfo = mCalendar.get(Calendar.YEAR);
		return currentYearInfo == yearInfo;
	}

	public static int getYearsSince(String birthday) {
		// Subtracts calendar years only and ignores month and day, so a birthday not yet reached
		// this year still counts the full year. Returns 0 if the text does not parse as
		// yyyy-MM-dd.
		int age = 0;
		try {
			Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
			Calendar c1 = Calendar.getInstance();
			c1.setTime(birthDate);
			int year = c1.get(Calendar.YEAR);
			c1.setTimeInMillis(System.currentTimeMillis());
			int year1 = c1.get(Calendar.YEAR);
			age = year1 - year;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return age;
	}
}
