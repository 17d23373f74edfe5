/*
 * Builds a horizontal row holding a single-line text field, which takes the width left over, and a
 * text button that stays hidden until a handler is set. Hint and input type are copied from the
 * layout attributes at construction. Callers reach both views through the getters, read the
 * trimmed text with getContent and replace it with setContent, which also puts the cursor at the
 * end.
 */
package com.caldenex.oauth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input row of the account screens: a text field (android:hint and android:inputType from the layout) and, once
 * an action handler is set, a text button at its end ("获取验证码") that calls the handler.
 */
public class InputWidget extends LinearLayout {

    /** Told when the row's button is tapped. */
    public interface InputWidgetActionHandler {
        void onInputAction();
    }

    /**
     * The field is created in code rather than inflated, so the row's own hint and inputType
     * attributes have to be copied onto it in the constructor.
     */
    private final EditText editText;
    private final TextView buttonText;
    /**
     * Null means no button: the click listener checks it, and setInputWidgetActionHandler hides
     * the button while it is null.
     */
    private InputWidgetActionHandler handler;

    public InputWidget(Context context) {
        this(context, null);
    }

    public InputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // attrs is null when the one-argument constructor is used; the field then has no hint and
        // keeps EditText's default input type.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.hint, android.R.attr.inputType});
            CharSequence hint = a.getText(0);
            // When the layout gives no inputType, TYPE_CLASS_TEXT is used; the array is recycled
            // right after reading, before the values are applied.
            int inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT);
            a.recycle();
            editText.setHint(hint);
            editText.setInputType(inputType);
        }
        // Width 0 with weight 1 lets the field fill whatever width the button leaves, which keeps
        // the button at the end.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttonText = new TextView(context);
        buttonText.setText("获取验证码");
        buttonText.setTextColor(Color.parseColor("#00c8aa"));
        // 10 dp in pixels, truncated by the cast: at density 2.0 this is 20 px on every side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        buttonText.setPadding(pad, pad, pad, pad);
        buttonText.setVisibility(GONE);
        buttonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click because the handler can be cleared after the button was
                // shown.
                if (handler != null) handler.onInputAction();
            }
        });
        addView(buttonText);
    }

    public void setInputWidgetActionHandler(InputWidgetActionHandler handler) {
        this.handler = handler;
        buttonText.setVisibility(handler != null ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    /** The button of the row (its text shows the SMS countdown). */
    public TextView getButtonText() {
        return buttonText;
    }

    /** The typed text, trimmed. */
    public String getContent() {
        // Leading and trailing spaces are dropped, so a field holding only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    public void setContent(String content) {
        editText.setText(content);
        // A null content clears the field; only real text moves the cursor, placing it after the
        // last character.
        if (content != null) {
            editText.setSelection(editText.length());
        }
    }
}
