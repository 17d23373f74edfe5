package com.caldenex.askxywy.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the result and detail screens: a back arrow and the title (android:text in the layout).
 * {@link #init()} makes the back arrow finish the activity unless a listener of its own is set.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;
    private View.OnClickListener backListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setContentDescription("back");
        int pad = (int) (12 * density);
        backView.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(backView, lp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                titleView.setText(title);
            }
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (48 * density));
        }
    }

    /** A bar is as high as its layout's fixed height, or else its minimum (bar) height, whatever it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bar = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getMinimumHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bar, MeasureSpec.EXACTLY));
    }

    /** Wires the back arrow: the listener set with {@link #setBackOnClickListener} or else finishing the activity. */
    public void init() {
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                    return;
                }
                Context c = getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setBackOnClickListener(View.OnClickListener listener) {
        backListener = listener;
        init();
    }

}
