/*
 * setDesc puts the full text in. Once the text view has laid it out, the line count decides the
 * rest: more than three lines shows the toggle and collapses the text, otherwise the toggle stays
 * hidden and every line shows. The expanded flag is shared by the toggle's click handler and
 * apply, and apply only changes anything while the toggle is visible.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Description text that shows at most three lines with a "展开" (expand) toggle below when it is longer;
 * the toggle switches between the full text and the short form ("收起").
 */
public class CollapsibleTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;
    private final TextView descView;
    private final TextView toggleView;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#666666"));
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#2ebef3"));
        toggleView.setGravity(Gravity.RIGHT);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                apply();
            }
        });
    }

    public void setDesc(CharSequence text, TextView.BufferType type) {
        descView.setText(text, type);
        expanded = false;
        // The line limit is lifted before counting, so getLineCount reports the full length rather
        // than a previously collapsed three lines.
        descView.setMaxLines(Integer.MAX_VALUE);
        // The line count is only known after layout, so the check is posted to run later on the UI
        // thread instead of running immediately.
        descView.post(new Runnable() {
            @Override
            public void run() {
                toggleView.setVisibility(descView.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
                apply();
            }
        });
    }

    private void apply() {
        // Short texts keep the unlimited line count set in setDesc.
        if (toggleView.getVisibility() != VISIBLE) {
            return;
        }
        descView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
    }
}
