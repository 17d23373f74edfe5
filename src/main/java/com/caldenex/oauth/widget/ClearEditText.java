package com.caldenex.oauth.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldenex.askxywy.views.EditTextCanClear;

/** The nickname field of the account screens: the same clearable text field as {@link EditTextCanClear}. */
public class ClearEditText extends EditTextCanClear {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
