package com.caldenex.ask.util;

/** The request guard of {@link NetworkUtil}, under the name the purchase screens use. */
public class NetworkUtils extends NetworkUtil {

    /** Shows text with the part that matches colored. */
    public static void setColoredText(android.widget.TextView view, int color, String text, String part) {
        android.text.SpannableString s = new android.text.SpannableString(text);
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            s.setSpan(new android.text.style.ForegroundColorSpan(color), start, start + part.length(), 0);
        }
        view.setText(s);
    }
}
