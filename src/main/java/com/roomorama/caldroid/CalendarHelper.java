package com.roomorama.caldroid;

import org.intelligentsia.hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;

/** Converts between java.util.Date and date4j's DateTime, by calendar day in the local time zone. */
public class CalendarHelper {

    public static Date convertDateTimeToDate(DateTime dateTime) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return c.getTime();
    }

    public static DateTime convertDateToDateTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return DateTime.forDateOnly(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
