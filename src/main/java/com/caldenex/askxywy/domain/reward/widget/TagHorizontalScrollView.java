/*
 * Provides a horizontal scroll container whose single child is a centred LinearLayout row, built
 * by the three-argument constructor that the other two constructors chain to. It holds a tag list
 * and an OnChildClickListener for callers to set.
 */
package com.caldenex.askxywy.domain.reward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TagHorizontalScrollView extends HorizontalScrollView {

    private List<String> tags = new ArrayList<>();
    private LinearLayout layout;
    private OnChildClickListener childClickListener;

    public TagHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TagHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so layout is set once construction finishes.
     */
    public TagHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // HorizontalScrollView takes only one direct child, so any tag views go into layout, not
        // into this view.
        this.addView(layout);
    }


    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }


    /**
     * Declares no methods.
     */
    public interface OnChildClickListener {

    }
}
