/*
 * Shows a date picker in code-built views, with a cancel button and a done button. The year, month
 * and day fields hold the date the picker opens with. They start at today, setDate can change
 * them, and "done" sets them to the choice. The month is kept from 1 to 12 and converted to and
 * from the picker's 0-based month. Done passes the date to onDateChosen, which calls the listener
 * or, without one, closes the dialog.
 */
package com.caldenex.oauth.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with a date picker and "cancel"/"done" buttons. "Done" reports the date as year, two-digit month
 * (1-12) and two-digit day strings, for example "1990", "05", "03". The view is built in onCreate, so callers may
 * still request window features after constructing it.
 */
public class DatePickerDialog extends Dialog {

    /** Gets the chosen date. */
    public interface OnDateSetListener {
        /**
         * Month and day always have two digits and use ASCII digits.
         */
        void onDateSet(String year, String month, String day);
    }

    /**
     * With no listener set, done only closes the dialog.
     */
    private OnDateSetListener onDateSetListener;
    /**
     * Stays null until onCreate has built the views.
     */
    private DatePicker picker;
    private int year;
    /**
     * The month counts from 1, so 1 is January and 12 is December.
     */
    private int month;
    private int day;

    /**
     * Opens on today's date unless setDate is called before the dialog is shown.
     */
    public DatePickerDialog(Context context) {
        super(context);
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
    }

    /** Preselects a date; the month counts from 1. */
    public void setDate(int year, int month, int day) {
        // If called before onCreate, the stored values are used when the picker is built. After
        // that, the picker is updated at once.
        this.year = year;
        this.month = month;
        this.day = day;
        if (picker != null) {
            // DatePicker counts months from 0, so month 5 (May) becomes 4.
            picker.updateDate(year, month - 1, day);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Density turns dp sizes into pixels for barButton.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消", d);
        TextView done = barButton(context, "确定", d);
        done.setTextColor(Color.parseColor("#00c8aa"));
        bar.addView(cancel);
        // A spacer with weight 1 takes the free width and pushes done to the right end.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(done);
        root.addView(bar);
        picker = new DatePicker(context);
        // Shows the date stored by the constructor or setDate, moving the month back to 0-based.
        picker.updateDate(year, month - 1, day);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes focus off the picker so that a value still being typed into its fields is
                // used before it is read.
                picker.clearFocus();
                year = picker.getYear();
                // Moves the picker's 0-based month back to 1-12.
                month = picker.getMonth() + 1;
                day = picker.getDayOfMonth();
                // For example, 1990, 5 and 3 become "1990", "05" and "03". Locale.US keeps the
                // digits ASCII in every locale.
                onDateChosen(String.valueOf(year), String.format(Locale.US, "%02d", month),
                        String.format(Locale.US, "%02d", day));
            }
        });
    }

    /** Hands the chosen date on; a listener that wants the dialog closed dismisses it. */
    protected void onDateChosen(String year, String month, String day) {
        // With a listener set, the dialog stays open.
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(year, month, day);
        } else {
            dismiss();
        }
    }

    /**
     * Padding is 16 dp on the sides and 12 dp on top and bottom, cut to whole pixels. At d = 1.5
     * that gives 24 and 18 px.
     */
    public static TextView barButton(Context context, String text, float d) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(16);
        t.setTextColor(Color.parseColor("#666666"));
        t.setGravity(Gravity.CENTER);
        t.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        return t;
    }
}
