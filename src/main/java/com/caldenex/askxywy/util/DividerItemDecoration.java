/*
 * RecyclerView decoration that draws the theme's listDivider drawable after each child of a linear
 * list. getItemOffsets reserves the drawable's intrinsic height below each item in vertical mode,
 * or its intrinsic width to the right in horizontal mode. onDraw paints the drawable into exactly
 * that gap, so both depend on the same orientation and drawable size.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView的分割线
 * 封装到单独的类中，仅通过创建该类的实例即可。
 * 并且考虑高度。
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single theme attribute read in the constructor, so index 0 of the TypedArray is listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     * Accepts only LinearLayoutManager.HORIZONTAL or VERTICAL; anything else throws
     * IllegalArgumentException.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 表示的是adapter里的一项view绘制结束后，绘制该区域周围信息，
     * 就可以更新divider来自定义间隔区域显示样式。
     * 需要算上子view的margin。
     * 我们首先设置了left和right的边界，然后根据top和bottom的值设置了divider的变更区域的高，
     * 之后调用{@link android.graphics.drawable.Drawable#setBounds(int, int, int, int)}就可以在对应的提供的区域显示divider了
     * @param c
     * @param parent
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Each divider spans the parent's width inside its horizontal padding and starts just
        // below the child's bottom margin. Example: a child with bottom 100, bottomMargin 8 and a
        // 2px-high drawable gets top 108 and bottom 110.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Mirror of drawVertical: dividers span the padded height and sit to the right of each child's
     * right margin, as wide as the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 在子view周围的矩形区域添加一个偏移量，垂直方向时在子view下方、水平方向时在子view右方添加分割线大小的间隔，
     * 偏移的区域会代替了divider区域，作为divider显示
     * @param outRect
     * @param itemPosition
     * @param parent
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item gets the gap, including the last, so a divider also follows the final item.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
