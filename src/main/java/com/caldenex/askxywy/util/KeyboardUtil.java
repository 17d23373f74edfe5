/*
 * Opens or closes the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for the view that has focus in an activity; each method does nothing when the
 * service is null.
 */
package com.caldenex.askxywy.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard. */
public class KeyboardUtil {

    public static void showKeyboard(EditText editText, Context context) {
        // Focus comes first because showSoftInput only acts on the view that currently has input
        // focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the edit text's window, and flag 0 hides the
            // keyboard however it was shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of whatever view has the focus in the activity. */
    public static void hideActivityKeyboard(Activity activity) {
        // This is null when no view has focus, and then nothing is hidden.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
