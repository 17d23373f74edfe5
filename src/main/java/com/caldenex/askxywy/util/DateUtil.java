/*
 * Turns Unix timestamps held in strings into ages, calendar fields and display text. Most methods
 * take seconds and multiply by 1000, but isYesterday and isToday take milliseconds. Calendar-based
 * methods read fields in fixed GMT+8 whatever the device zone, while the SimpleDateFormat
 * formatters and toTimestamp use the device's default zone. Non-numeric input makes Long.valueOf
 * throw NumberFormatException to the caller.
 */
package com.caldenex.askxywy.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public final class DateUtil {

    // 默认时区
    static final String DEFAULT_TIME_ZONE = "GMT+8";

    /**
     * 返回时间（年龄）
     * @param millons 秒级时间戳
     */
    public static String getYearsAgo(String millons) {

        // Only the year fields are subtracted. So a timestamp late in one year, checked early the
        // next year, gives 1 even though less than a month has passed.
        long time = Long.valueOf(millons) * 1000;
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        cal.setTime(date);

        int year_birth = cal.get(Calendar.YEAR);

        long nowTime = System.currentTimeMillis();
        Date nowdate = new Date(nowTime);
        Calendar nowcal = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        nowcal.setTime(nowdate);

        int nowyear = nowcal.get(Calendar.YEAR);

        return String.valueOf(nowyear - year_birth);
    }

    /**
     * 判断当前系统时间，是否在某个时间范围内
     * @param begin 开始时间
     * @param end 结束时间
     * @param format 时间格式
     * @return 当前时间在指定时间范围内
     */
    public static boolean isInRange(String begin, String end, String format) {

        // toTimestamp returns null when parsing fails, and Long.parseLong(null) then throws
        // NumberFormatException, so bad input is not treated as simply out of range.
        long beginStamp = Long.parseLong(toTimestamp(begin, format));
        long endStamp = Long.parseLong(toTimestamp(end, format));

        // Compared in whole seconds with both ends inclusive, so a range whose begin and end are
        // equal matches only during that one second.
        long currentStamp = System.currentTimeMillis() / 1000;

        return currentStamp >= beginStamp && currentStamp <= endStamp;
    }

    /**
     * 时间转换
     * @param time 时间
     * @param format 时间格式
     */
    public static String toTimestamp(String time, String format) {

        // No time zone is set on the format, so the text is read in the device's default zone, not
        // GMT+8.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        String timestamp = null;
        try {
            // Dividing the milliseconds by 1000 drops any sub-second part.
            timestamp = String.valueOf(sdf.parse(time).getTime() / 1000);

        } catch (Exception e) {
            // On failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }

        return timestamp;
    }

    /**
     * 格式化成 "yyyy年MM月dd日HH:mm-16:00"
     */
    public static String formatDateTime(String time) {

        // The literal -16:00 is appended to every result whatever the input time, and the date
        // part uses the device's default zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日HH:mm");

        return sf.format(new Date(Long.valueOf(time) * 1000)) + "-16:00";
    }

    /**
     * 格式化成 "yyyy年MM月dd日 HH:mm:ss"
     */
    public static String formatFullDateTime(String time) {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        return sf.format(new Date(Long.valueOf(time) * 1000));
    }

    /**
     * 格式化成 "yyyy-MM-dd"
     */
    public static String formatDate(String time) {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        return sf.format(new Date(Long.valueOf(time) * 1000));
    }

    /**
     * 返回月份
     */
    public static int getMonth(String time) {
        long tm = Long.valueOf(time) * 1000;
        Date date = new Date(tm);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        c.setTime(date);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 返回日（天）
     */
    public static int getDayOfMonth(String time) {
        long tm = Long.valueOf(time) * 1000;
        Date date = new Date(tm);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        c.setTime(date);
        // Calendar.DATE is the day of the month, from 1 to 31.
        return c.get(Calendar.DATE);
    }

    /**
     * Integer of hour from 0 to 23
     */
    public static int getHourOfDay(String time) {

        long tm = Long.valueOf(time) * 1000;
        Date date = new Date(tm);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Integer of minute from 0 to 59
     */
    public static int getMinuteOfHour(String time) {

        long tm = Long.valueOf(time) * 1000;
        Date date = new Date(tm);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        c.setTime(date);
        return c.get(Calendar.MINUTE);
    }


    /**
     * 把时间戳转换成相对时间：xxxx年xx月xx日/xx月xx日/昨天xx:xx/今天xx:xx/xxx分钟前/刚刚
     */
    public static String formatRelativeTime(String time) {

        long tm = Long.valueOf(time) * 1000;
        Date date = new Date(tm);
        Calendar cCurrent = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        cCurrent.setTime(date);

        int yearSrc = cCurrent.get(Calendar.YEAR);
        int monthSrc = cCurrent.get(Calendar.MONTH) + 1;
        int daySrc = cCurrent.get(Calendar.DATE);
        int hourSrc = cCurrent.get(Calendar.HOUR_OF_DAY);
        int minuteSrc = cCurrent.get(Calendar.MINUTE);
        int secondSrc = cCurrent.get(Calendar.SECOND);

        long nowTime = System.currentTimeMillis();
        Date nowdate = new Date(nowTime);

        Calendar curCalendar = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        curCalendar.setTime(nowdate);

        int curYear = curCalendar.get(Calendar.YEAR);
        int curMonth = curCalendar.get(Calendar.MONTH) + 1;
        int curDay = curCalendar.get(Calendar.DATE);
        int curHour = curCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = curCalendar.get(Calendar.MINUTE);
        int curSecond = curCalendar.get(Calendar.SECOND);

        String result;

        // The day before today counts as yesterday across a month or year boundary too.
        boolean yesterday = isYesterday(String.valueOf(tm));
        // isYesterday expects milliseconds, so it is handed tm rather than the raw seconds.
        // Branches run from oldest first. An earlier year gives the full date, and an earlier
        // month in the same year gives month and day, unless in either case the time was
        // yesterday.
        if (yearSrc < curYear && !yesterday) {
            result = yearSrc+"年"+monthSrc+"月"+daySrc+"日";
        } else if (monthSrc < curMonth && !yesterday) {
            result = monthSrc+"月"+daySrc+"日";
        } else if (daySrc < (curDay - 1)) {
            result = monthSrc+"月"+daySrc+"日";
        } else if (daySrc == (curDay - 1) || yesterday) {
            if (minuteSrc < 10) {
                result = "昨天"+hourSrc+":0"+minuteSrc;
            } else {
                result = "昨天"+hourSrc+":"+minuteSrc;
            }
        } else {
            // Same day. An earlier hour shows 今天h:mm. The same or a later hour with an earlier
            // minute shows the gap in minutes, so 14:05 seen at 14:37 gives 32分钟前. Anything else
            // gives 刚刚.
            if (hourSrc < curHour) {
                if (minuteSrc < 10) {
                    result = "今天"+hourSrc+":0"+minuteSrc;
                } else {
                    result = "今天"+hourSrc+":"+minuteSrc;
                }
            } else if (minuteSrc < curMinute) {
                result = (curMinute - minuteSrc) + "分钟前";
            } else {
                result = "刚刚";
            }
        }
        return result;
    }

    /**
     * 是否是昨天
     */
    public static boolean isYesterday(String time) {

        // Unlike the seconds-based methods, the input is read directly as milliseconds.
        long tm = Long.valueOf(time);
        Date date = new Date(tm);
        Calendar cCurrent = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        cCurrent.setTime(date);

        int yearSrc = cCurrent.get(Calendar.YEAR);
        int monthSrc = cCurrent.get(Calendar.MONTH) + 1;
        int daySrc = cCurrent.get(Calendar.DATE);
        int hourSrc = cCurrent.get(Calendar.HOUR_OF_DAY);
        int minuteSrc = cCurrent.get(Calendar.MINUTE);
        int secondSrc = cCurrent.get(Calendar.SECOND);

        long nowTime = System.currentTimeMillis();
        Date nowdate = new Date(nowTime);

        Calendar curCalendar = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        curCalendar.setTime(nowdate);

        int curYear = curCalendar.get(Calendar.YEAR);
        int curMonth = curCalendar.get(Calendar.MONTH) + 1;
        int curDay = curCalendar.get(Calendar.DATE);
        int curHour = curCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = curCalendar.get(Calendar.MINUTE);
        int curSecond = curCalendar.get(Calendar.SECOND);

        boolean result;

        // True only when year, month and day in GMT+8 all match the day before now.
        Calendar yesterday = (Calendar) curCalendar.clone();
        // Working on a clone leaves curCalendar at the current time. add rolls across month and
        // year, so on the 1st the day before is the last day of the previous month.
        yesterday.add(Calendar.DATE, -1);
        if (yearSrc != yesterday.get(Calendar.YEAR)) {
            result = false;
        } else if (monthSrc != yesterday.get(Calendar.MONTH) + 1) {
            result = false;
        } else if (daySrc == yesterday.get(Calendar.DATE)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(String time) {

        // Also milliseconds; the stamp counts as today only when year, month and day all match the
        // current date in GMT+8.
        long tm = Long.valueOf(time);
        Date date = new Date(tm);
        Calendar cCurrent = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        cCurrent.setTime(date);

        int yearSrc = cCurrent.get(Calendar.YEAR);
        int monthSrc = cCurrent.get(Calendar.MONTH) + 1;
        int daySrc = cCurrent.get(Calendar.DATE);
        int hourSrc = cCurrent.get(Calendar.HOUR_OF_DAY);
        int minuteSrc = cCurrent.get(Calendar.MINUTE);
        int secondSrc = cCurrent.get(Calendar.SECOND);

        long nowTime = System.currentTimeMillis();
        Date nowdate = new Date(nowTime);

        Calendar curCalendar = Calendar.getInstance(TimeZone.getTimeZone(DEFAULT_TIME_ZONE));
        curCalendar.setTime(nowdate);

        int curYear = curCalendar.get(Calendar.YEAR);
        int curMonth = curCalendar.get(Calendar.MONTH) + 1;
        int curDay = curCalendar.get(Calendar.DATE);
        int curHour = curCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = curCalendar.get(Calendar.MINUTE);
        int curSecond = curCalendar.get(Calendar.SECOND);

        boolean result;

        if (yearSrc != curYear) {
            result = false;
        } else if (monthSrc != curMonth) {
            result = false;
        } else if (daySrc == curDay) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
