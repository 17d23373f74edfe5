/*
 * Picks a label for a yyyy-MM-dd string by comparing it with today and yesterday, formatted the
 * same way, and otherwise by the weekday it parses to.
 */
package step.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The label shown beside a day (yyyy-MM-dd): 今天, 昨天 or the weekday.
 */
public class DateLabels {

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getLabel(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        if (date.equals(format.format(day.getTime()))) {
            return "今天";
        }
        // Going back one day through Calendar handles month and year boundaries.
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (date.equals(format.format(day.getTime()))) {
            return "昨天";
        }
        try {
            day.setTime(format.parse(date));
            // DAY_OF_WEEK runs from 1 for Sunday, so Sunday maps to index 0.
            return WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (java.text.ParseException e) {
            // A string that cannot be parsed gets an empty label.
            return "";
        }
    }
}
