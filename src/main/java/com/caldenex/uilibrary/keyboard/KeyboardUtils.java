/*
 * Static helpers that hide the soft keyboard when a touch lands outside the focused text field.
 * The activity calls hideKeyboardOnTouchOutside on each touch release, which tests the focused
 * view's bounds and hides input through InputMethodManager.
 */
package com.caldenex.uilibrary.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {


    /**
     * hide soft input
     *
     * @param view
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard to be hidden with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isOutsideEditText(View view, MotionEvent event) {
        // Starting as true means a null or non-EditText focus counts as inside, so nothing is
        // hidden.
        boolean isInside = true; // 初始化为true
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            // 获取输入框当前的location位置
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are strict: with left 100 and width 200, right is 300, so x = 300 counts as
            // outside and x = 150 inside.
            isInside = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
        }
        return !isInside;
    }

    public static void hideKeyboardOnTouchOutside(Activity activity, MotionEvent ev) {
        View currentFocusView = activity.getCurrentFocus();
        if (isOutsideEditText(currentFocusView, ev)) {
            hideSoftInput(currentFocusView);
        }
    }
}
