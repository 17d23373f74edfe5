/*
 * Shows a date and its label in one text, joined by a single space.
 */
package step.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a day and its label.
 */
public class DateTextView extends TextView {

    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(String date, String label) {
        setText(date + " " + label);
    }
}
