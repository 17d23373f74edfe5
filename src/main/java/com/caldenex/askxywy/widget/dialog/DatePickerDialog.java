package com.caldenex.askxywy.widget.dialog;

import android.content.Context;

/** The date picker dialog of the account screens, with the listener name the medicine reminder uses. */
public class DatePickerDialog extends com.caldenex.oauth.widget.DatePickerDialog {

    /** Gets the chosen date: year, two-digit month (1-12), two-digit day. */
    public interface DateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    private DateSelectListener dateSelectListener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public void setDateSelectListener(DateSelectListener listener) {
        dateSelectListener = listener;
    }

    @Override
    protected void onDateChosen(String year, String month, String day) {
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(year, month, day);
            dismiss();
        } else {
            super.onDateChosen(year, month, day);
        }
    }
}
