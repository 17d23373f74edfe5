/*
 * Each tab is a TextView in a horizontal LinearLayout inside the scroll view; its title is also
 * kept in titles, and its click handler captures its index. updateTabs restyles every tab from the
 * shared colour, size, padding and spacing fields, so each setter just changes a field and calls
 * it. select records currentTab, restyles, scrolls the tab toward the centre and redraws; onDraw
 * paints the underline and the indicator under currentTab. With a pager bound, tab taps go through
 * the pager and come back through its page listener.
 */
package com.caldenex.askxywy.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of text tabs over a ViewPager with an indicator bar under the selected one. Tabs are added with addTab and
 * bound with setViewPager: tapping a tab shows its page, swiping the pager selects its tab. Sizes given as int or
 * float are dp, text sizes sp (setTextSize(px, true) takes pixels).
 */
public class SlidingTabLayoutV1 extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected final List<String> titles = new ArrayList<String>();
    protected ViewPager viewPager;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint();
    private int currentTab;
    /**
     * -1, or any value not above 0, makes the indicator span the whole tab width.
     */
    private float indicatorWidth = -1;
    private float indicatorHeight;
    private boolean tabSpaceEqual;
    private int tabPadding;
    private int selectColor = Color.parseColor("#00c8aa");
    private int unselectColor = Color.parseColor("#333333");
    private float textSizePx;

    public SlidingTabLayoutV1(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the container at least as wide as the viewport, which the equal-width tab weights
        // need.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view draws nothing of its own by default, so without this onDraw would not be
        // called and no indicator would appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = (int) dp(12);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectColor);
        underlinePaint.setColor(Color.TRANSPARENT);
    }

    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public void addTab(String title) {
        titles.add(title);
        // The captured index is the tab's position at add time, which matches page positions only
        // if tabs are added in page order.
        final int index = titles.size() - 1;
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        tabsContainer.addView(tab);
        updateTabs();
    }

    /** A tab was tapped: show its page. */
    protected void onTabClick(int index) {
        if (viewPager != null) {
            // The pager then calls onPageSelected, which selects the tab.
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the tab to the pager's current page right away, since the listener only hears
        // later changes.
        select(pager.getCurrentItem());
    }

    protected void select(int index) {
        currentTab = index;
        updateTabs();
        if (index >= 0 && index < tabsContainer.getChildCount()) {
            final View tab = tabsContainer.getChildAt(index);
            // Posted so it runs after layout, when the tab's left and width are known. It centres
            // the tab: in a 400 px view, a 100 px tab at left 500 scrolls to 500 - 150 = 350, and
            // smoothScrollTo clamps the result to the scrollable range.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // New layout params on each pass switch between weighted equal widths and widths that
            // fit the text.
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        updateTabs();
    }

    public void setTabPadding(int paddingDp) {
        tabPadding = (int) dp(paddingDp);
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(float widthDp) {
        indicatorWidth = dp(widthDp);
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        indicatorHeight = dp(heightDp);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        updateTabs();
    }

    public void setTextsize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        updateTabs();
    }

    /** px true: the size is in pixels, else in sp. */
    public void setTextSize(int size, boolean px) {
        if (px) {
            textSizePx = size;
            updateTabs();
        } else {
            setTextsize(size);
        }
    }

    protected void setUnderlineColor(int color) {
        underlinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // A 1 dp line across the full tab row, transparent unless setUnderlineColor is called.
        canvas.drawRect(0, height - dp(1), tabsContainer.getWidth(), height, underlinePaint);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // E.g. a 120 px tab with a 20 dp indicator at density 2.0: width is min(40, 120) = 40 and
        // left is tab.left + 40, which centres it.
        float width = indicatorWidth > 0 ? Math.min(indicatorWidth, tab.getWidth()) : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        canvas.drawRect(left, height - indicatorHeight, left + width, height, indicatorPaint);
    }
}
