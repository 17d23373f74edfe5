/*
 * Builds a row of seven equal-width day labels in code and keeps exactly one of them highlighted,
 * with its index held in currentWeek. The constructor selects the current weekday from Calendar. A
 * tap re-highlights through select() before notifying the listener, so getCurrentWeek() already
 * returns the new index when onWeekSelected runs.
 */
package com.caldenex.askxywy.views.date;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Row of the seven weekdays, Sunday first (index 0 = Sunday ... 6 = Saturday, as Calendar.DAY_OF_WEEK - 1).
 * Today is selected at first; tapping a day selects it and tells the listener its index.
 */
public class WeekView extends LinearLayout {

    /** Told the index of the day the user tapped. */
    public interface WeekClickListener {
        void onWeekSelected(int position);
    }

    private static final String[] NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private final TextView[] days = new TextView[7];
    private int currentWeek;
    private WeekClickListener listener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        // i doubles as the weekday index, so NAMES, days and the listener's position all use the
        // same 0-6 numbering.
        for (int i = 0; i < 7; i++) {
            // A final copy of i, because the anonymous click listener can only capture effectively
            // final locals.
            final int index = i;
            TextView day = new TextView(context);
            day.setText(NAMES[i]);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, pad, 0, pad);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) listener.onWeekSelected(index);
                }
            });
            days[i] = day;
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so a Wednesday gives 4 - 1 = 3. The
        // listener is not told of this first selection.
        select(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * Repaints all seven labels, so the previous highlight is cleared without being tracked
     * separately.
     */
    private void select(int index) {
        currentWeek = index;
        for (int i = 0; i < 7; i++) {
            days[i].setTextColor(i == index ? Color.WHITE : Color.parseColor("#333333"));
            days[i].setBackgroundColor(i == index ? Color.parseColor("#2ebef3") : Color.TRANSPARENT);
        }
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setOnWeekClickListener(WeekClickListener listener) {
        this.listener = listener;
    }
}
