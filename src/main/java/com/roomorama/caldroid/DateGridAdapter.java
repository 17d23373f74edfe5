/*
 * Builds the list of dates for a month grid and renders each one as a square cell. The constructor
 * fills days once, from the Sunday on or before the 1st to the end of the week that holds the
 * month's last day, or to 42 cells when six weeks are asked. getView colours each cell by whether
 * it is marked or lies inside the month.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The days of one month in rows of a week starting on Sunday (six rows when asked), with the days
 * of the months around it greyed. Marked dates are highlighted.
 */
public class DateGridAdapter extends BaseAdapter {

    private final Context context;
    private final int month;
    private final int year;
    /**
     * Filled only in the constructor; getCount, getItem and getView all index into it, so a
     * position is a cell of the grid.
     */
    private final List<Date> days = new ArrayList<Date>();
    private final List<Date> marked;

    /** month is 1 to 12. */
    public DateGridAdapter(Context context, int month, int year, List<Date> marked, boolean sixWeeks) {
        this.context = context;
        this.month = month;
        this.year = year;
        this.marked = marked;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back to the week's Sunday: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and SUNDAY
        // is 1, so the calendar moves back 3 days.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        int cells = 0;
        while (true) {
            days.add(c.getTime());
            cells++;
            c.add(Calendar.DAY_OF_MONTH, 1);
            // Months are compared as year*12 plus the zero-based month, so a December grid sees
            // the next January as past; the test looks at the day after the one just added.
            boolean past = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) > year * 12 + month - 1;
            // Stops only at a week's end; when the month ends on a Saturday the next day is
            // already past, so no extra row of next-month days is added.
            if (cells % 7 == 0 && (sixWeeks ? cells >= 42 : past)) break;
        }
    }

    public int getMonth() { return month; }
    public int getYear() { return year; }

    static boolean sameDay(Date a, Date b) {
        Calendar x = Calendar.getInstance();
        x.setTime(a);
        Calendar y = Calendar.getInstance();
        y.setTime(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isMarked(Date d) {
        if (marked == null) return false;
        for (Date m : marked) if (sameDay(m, d)) return true;
        return false;
    }

    @Override
    public int getCount() { return days.size(); }

    @Override
    public Date getItem(int position) { return days.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareTextView v = convertView instanceof SquareTextView ? (SquareTextView) convertView : new SquareTextView(context);
        Date d = days.get(position);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        v.setGravity(Gravity.CENTER);
        v.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        boolean inMonth = c.get(Calendar.MONTH) == month - 1;
        if (isMarked(d)) {
            v.setBackgroundColor(Color.rgb(61, 175, 229));
            v.setTextColor(Color.WHITE);
        } else {
            v.setBackgroundColor(Color.WHITE);
            v.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
        }
        return v;
    }
}
