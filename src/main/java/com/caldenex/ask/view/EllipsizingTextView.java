/*
 * Keeps the untruncated text and, on the next draw, cuts it to maxLines with a trailing "...". It
 * measures candidate texts with StaticLayout using the view's paint, width and line spacing.
 * onTextChanged and setMaxLines raise pendingEllipsize, and onDraw does the cut once and writes it
 * back through setText. Ellipsize listeners hear only when the truncated state flips, and the
 * single draw listener fires after the next draw and is then cleared.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A TextView that cuts its text to the maximum line count and ends it with "...".
 * When built from XML, the maximum line count defaults to two.
 */
public class EllipsizingTextView extends TextView {

    /**
     * Untruncated text as last set from outside; truncated text written by onDraw never replaces
     * it.
     */
    private String fullText;
    private boolean pendingEllipsize;
    /**
     * True only while onDraw writes the truncated text, so onTextChanged ignores that change.
     */
    private boolean settingText;

    private boolean ellipsized;
    private EllipsizingTextView$OnDrawListener drawListener = null;
    private Object drawListenerTag = null;
    private final List ellipsizeListeners = new ArrayList<>();
    /**
     * -1 means no line limit, so onDraw leaves the text whole.
     */
    private int maxLines = -1;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:maxLines and falls back to 2 when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
        setMaxLines(typedArray.getInt(0, 2));
        typedArray.recycle();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
        setMaxLines(typedArray.getInt(0, 2));
        typedArray.recycle();
    }

    /**
     * Width is the view width minus horizontal padding, so the line counts only match the screen
     * once the view has been laid out.
     */
    private Layout buildLayout(String text) {
        StaticLayout layout = new StaticLayout(text, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, false);
        return layout;
    }

    /**
     * Counts lines of the whole text, even while the view shows the truncated version.
     */
    public final int getFullLineCount() {
        return buildLayout(fullText).getLineCount();
    }

    public final void setOnDrawListener(EllipsizingTextView$OnDrawListener listener, Object tag) {
        drawListener = listener;
        drawListenerTag = tag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pendingEllipsize) {
            // Clears any built-in ellipsize set on TextView, since this class's own override
            // ignores such calls.
            super.setEllipsize(null);
            String text = fullText;
            boolean changed = false;
            if (maxLines != -1) {
                Layout layout = buildLayout(text);
                if (layout.getLineCount() > maxLines) {
                    // getLineEnd(maxLines - 1) is the offset just past the last allowed line; with
                    // maxLines 2 the text is cut at the end of its second line.
                    text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    // drop two characters at a time until the text with "..." fits
                    while (buildLayout(text + "...").getLineCount() > maxLines) {
                        text = text.substring(0, text.length() - 1 - 1);
                    }
                    text = text + "...";
                    changed = true;
                }
            }
            // Skipping an unchanged text avoids a needless text change.
            if (!text.equals(getText())) {
                settingText = true;
                try {
                    setText(text);
                } finally {
                    settingText = false;
                }
            }
            pendingEllipsize = false;

            // Listeners are called only when the state moves between truncated and whole, not on
            // every truncation.
            if (changed != ellipsized) {
                ellipsized = changed;
                Iterator iterator = ellipsizeListeners.iterator();
                while (iterator.hasNext()) {
                    EllipsizingTextView$EllipsizeListener listener = (EllipsizingTextView$EllipsizeListener) iterator.next();
                    listener.onEllipsizeStateChanged();
                }
            }
        }

        super.onDraw(canvas);

        if (drawListener != null) {
            drawListener.onAfterDraw();
            // Cleared after one call, so each setOnDrawListener gives exactly one callback.
            drawListener = null;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!settingText) {
            fullText = text.toString();
            pendingEllipsize = true;
        }
    }

    /**
     * Calls are ignored; truncation comes only from onDraw.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored so that buildLayout measures with the same spacing the view draws with.
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        // A negative limit turns truncation off. Zero or more schedules a new cut at the next
        // draw.
        if (maxlines < 0) {
            pendingEllipsize = false;
        } else {
            pendingEllipsize = true;
        }
    }
}
