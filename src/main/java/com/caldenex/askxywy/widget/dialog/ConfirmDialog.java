package com.caldenex.askxywy.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/** Two-button confirmation ("cancel" on the left, the action on the right); the same dialog as ActionDialog. */
public class ConfirmDialog extends ActionDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setButtons(String left, String right) {
        setButtonTexts(left, right);
    }

    /** Text and colour of the left button; empty values keep the defaults. */
    public void setLeftButton(String text, String color) {
        if (!TextUtils.isEmpty(text)) leftButton().setText(text);
        setColor(leftButton(), color);
    }

    public void setRightButton(String text, String color) {
        if (!TextUtils.isEmpty(text)) rightButton().setText(text);
        setColor(rightButton(), color);
    }

    public void setOnButtonClickListeners(View.OnClickListener left, View.OnClickListener right) {
        setButtonListeners(left, right);
    }
}
