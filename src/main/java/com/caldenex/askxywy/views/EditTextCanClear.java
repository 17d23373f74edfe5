/*
 * A text watcher re-runs updateIcon on each change, which puts the clear icon in the right
 * compound-drawable slot only while the field is non-empty. onTouchEvent then treats a finger
 * lifted over that icon's strip as a clear request. The left, top and bottom compound drawables
 * are kept as they are.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** Text field with a clear (x) icon at its right end while it holds text; tapping the icon empties it. */
public class EditTextCanClear extends EditText {

    private Drawable clearIcon;

    public EditTextCanClear(Context context) {
        this(context, null);
    }

    public EditTextCanClear(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the standard text-field look.
        super(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is fixed at 20dp square, for example 40 px at density 2. setBounds is needed
        // because setCompoundDrawables draws with the bounds as given.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
        updateIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only while the icon is showing. The hit area is any x from
        // the icon's left edge rightward, including the right padding, at any height.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text fires the watcher, which removes the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
