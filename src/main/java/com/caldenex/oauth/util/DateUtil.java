/*
 * Calendar helpers: a year difference from a yyyy-MM-dd date, and today's day of month.
 */
package com.caldenex.oauth.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期/时间类
 */
public final class DateUtil {

    public static int getYearsSince(String birthDate) {
        int age = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date bDate = df.parse(birthDate);
            Calendar bCal = Calendar.getInstance();
            bCal.setTime(bDate);

            Calendar nowCal = Calendar.getInstance();
            nowCal.setTimeInMillis(System.currentTimeMillis());

            // Only calendar years are subtracted; month and day are ignored, so 2000-12-31 gives
            // 24 for all of 2024. A result of 0 or less becomes 1, and an unparseable string gives
            // 0.
            age = nowCal.get(Calendar.YEAR) - bCal.get(Calendar.YEAR);
            if (age <= 0) {
                age = 1;
            }
        } catch (ParseException e) {
            age = 0;
            e.printStackTrace();
        }
        return age;
    }


    public static int getCurrentDayOfMonth() {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        // Returns 1 to 31; UpgradeManager compares it with the stored remindDay.
        return nowCal.get(Calendar.DAY_OF_MONTH);
    }

}
