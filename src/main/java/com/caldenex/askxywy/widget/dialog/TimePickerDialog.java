/*
 * A time given through setTime is held in the hour and minute fields, because the TimePicker is
 * created only in onCreate when the dialog is first shown; onCreate copies the fields into the
 * picker, and later setTime calls update it directly. The done button reads the picker, formats
 * both values, calls the listener and then dismisses; cancel only dismisses.
 */
package com.caldenex.askxywy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/** Dialog with a 24-hour time picker; "done" reports two-digit hour and minute strings and closes it. */
public class TimePickerDialog extends Dialog {

    /** Gets the chosen time. */
    public interface TimeSelectListener {
        void onTimeSelected(String hour, String minute);
    }

    private TimeSelectListener timeSelectListener;
    private TimePicker picker;
    /**
     * Default 0, so the picker opens at 00:00 unless setTime was called.
     */
    private int hour;
    private int minute;

    public TimePickerDialog(Context context) {
        super(context);
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        timeSelectListener = listener;
    }

    /** Preselects a time given as the "HH" and "mm" parts. */
    public void setTime(String hour, String minute) {
        try {
            // Both arguments must be non-null. If the minute fails to parse, the hour has already
            // been stored but the picker is left as it was.
            this.hour = Integer.parseInt(hour.trim());
            this.minute = Integer.parseInt(minute.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (picker != null) {
            picker.setCurrentHour(this.hour);
            picker.setCurrentMinute(this.minute);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = com.caldenex.oauth.widget.DatePickerDialog.barButton(context, "取消", d);
        TextView done = com.caldenex.oauth.widget.DatePickerDialog.barButton(context, "确定", d);
        done.setTextColor(Color.parseColor("#00c8aa"));
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(done);
        root.addView(bar);
        picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        root.addView(picker);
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
                // Clearing focus commits a value still being typed into the picker's text fields
                // before it is read.
                picker.clearFocus();
                if (timeSelectListener != null) {
                    // %02d pads to two digits, e.g. 7 gives "07"; Locale.US keeps ASCII digits
                    // whatever the device language.
                    timeSelectListener.onTimeSelected(String.format(Locale.US, "%02d", picker.getCurrentHour()),
                            String.format(Locale.US, "%02d", picker.getCurrentMinute()));
                }
                dismiss();
            }
        });
    }
}
