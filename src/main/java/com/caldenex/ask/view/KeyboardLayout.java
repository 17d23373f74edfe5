/*
 * Infers soft keyboard state from this layout's height. Each size change after the first layout
 * sets showKeyboard to whether the height shrank, then tells the listener, which can read
 * isKeyboardShown. With no listener set, size changes leave showKeyboard unchanged.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardLayout extends RelativeLayout {

    private boolean showKeyboard = false;
    private KeyboardLayout$onSizeChangedListener sizeChangedListener;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeChangedListener(KeyboardLayout$onSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    /** Whether the last reported size change was the keyboard opening (the layout got shorter). */
    public boolean isKeyboardShown() {
        return showKeyboard;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String msg = "height----" + getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldh) {
        super.onSizeChanged(w, h, oldW, oldh);
        String msg = "w----" + w + "\nh-----" + h + "\noldW-----" + oldW + "\noldh----" + oldh;
        if (sizeChangedListener != null) {
            // A zero old size means the first sizing, which is skipped so the initial layout is
            // not reported. For example, going from 1800 to 1100 tall sets true, while 1100 back
            // to 1800, or a width-only change, sets false.
            if (oldW != 0 && oldh != 0) {
                if (h < oldh) {
                    showKeyboard = true;
                } else {
                    showKeyboard = false;
                }
                sizeChangedListener.onKeyboardStateChanged();
                msg = "mShowKeyboard-----      " + showKeyboard;
            }
        }
    }

}
