/*
 * Flow layout. onMeasure and onLayout walk the non-GONE children in the same order with the same
 * wrap rule, so the positions set in onLayout match the size worked out in onMeasure. A child
 * moves to a new row when it would pass the padded width and the current row already holds
 * something, so an over-wide child still gets a row of its own. Every child needs
 * MarginLayoutParams, which the generate and check overrides ensure. The selected-child field is
 * separate bookkeeping that layout never reads.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a row is full (search history, reward
 * amounts). It also remembers which child is the selected option.
 */
public class AutoWrapView extends ViewGroup {

    /**
     * The child last passed to setSelectedView; null until then.
     */
    private View selectView;

    public AutoWrapView(Context context) {
        super(context);
    }

    public AutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getSelectView() {
        return selectView;
    }

    /** Marks this child as the selected option and unselects the one before. */
    public void setSelectedView(View view) {
        // Unselects the previous child only when a different view comes in; the new view's own
        // selected flag is not touched here, so the caller sets it.
        if (selectView != null && selectView != view) {
            selectView.setSelected(false);
        }
        selectView = view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width, the size in the spec carries no limit, so rows never wrap and
        // all children go on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Measured against the parent's full specs with no used width, so a child is not
            // shrunk by what its row already holds.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps at least one child per row. Example: with available 300, two
            // children 120 wide fit (x = 240); a third would reach 360, so it starts a new row
            // with y set to the first row's height.
            if (!unbounded && x > 0 && x + w > available) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            // widest tracks the longest row, which becomes the content width.
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, h);
        }
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight()
                : resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Height is the finished rows (y) plus the last row's lineHeight, plus vertical padding.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually assigned, and unlike onMeasure it never treats the
        // width as unbounded.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > available) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins are part of the slot width w, and the child sits inside them at its
            // measured size.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps existing margins when the incoming params already carry them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
