/*
 * Filters the expert's schedule to the picked day. If any slots fall on that day, it becomes
 * current, the month and year labels update, the slots are listed in a new ScheduleAdapter and the
 * calendar closes.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.doc.model.PlusTimeInfo;
import com.caldenex.ask.adapter.ScheduleAdapter;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;

import org.intelligentsia.hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A date picked in the calendar: if the expert has times that day, they are listed for booking. */
final class CalendarListener extends CaldroidListener {

    private final ExpertDetailActivity activity;

    CalendarListener(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        DateTime day = CalendarHelper.convertDateToDateTime(date);
        List times = new ArrayList();
        if (activity.scheduleTimes != null) {
            for (Object o : activity.scheduleTimes) {
                DateTime t = new DateTime(((PlusTimeInfo) o).getTime());
                // Only year, month and day are compared, so any time on the picked date matches;
                // for example, a 15:30 slot on the 12th matches a tap on the 12th.
                if (t.getYear().equals(day.getYear()) && t.getMonth().equals(day.getMonth())
                        && t.getDay().equals(day.getDay())) {
                    times.add(o);
                }
            }
        }
        // A day with no slots changes nothing and leaves the calendar open.
        if (times.isEmpty()) return;
        activity.currentDate = day;
        // The month has no leading zero, so March 5 is shown as 3月5日.
        activity.monthView.setText(day.getMonth() + "月" + day.getDay() + "日");
        activity.yearView.setText(day.getYear() + "年");
        activity.scheduleAdapter = new ScheduleAdapter(activity, times);
        activity.calendarList.setAdapter(activity.scheduleAdapter);
        if (activity.calendarFragment != null) activity.calendarFragment.dismiss();
    }
}
