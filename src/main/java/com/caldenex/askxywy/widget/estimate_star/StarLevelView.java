/*
 * Shows a horizontal row of rating stars and reports the chosen level. setupStars builds one
 * centered ImageView per star, each wrapped in an equal-width FrameLayout, and selects the last
 * star by default. Clicking a frame calls selectLevel, which fills every star up to that index and
 * empties the rest. getCurrentValue maps the selected index through the levels array. The setters
 * only replace stored values and add or remove no views.
 */
package com.caldenex.askxywy.widget.estimate_star;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 评星视图
 */
public class StarLevelView extends LinearLayout {

    private int childCount;            //子视图的个数
    private float[] levels;            //等级设置
    /**
     * A value of -1 means nothing is selected, and getCurrentValue then returns 0.
     */
    private int selectedIndex = -1;    //选中的索引
    private ImageView[] stars;         //存放平星的图像视图
    private int starRes;               //满的评星图片
    private int emptyStarRes;          //空的评星图片

    public StarLevelView(Context context) {
        this(context, null);
    }

    public StarLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //在此可以对子视图进行布局
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 默认选中 满星
     *
     * @param childCount   评星的总个数
     * @param full_starRes 满星的图标
     * @param empty_emptyStarRes   空星的图片
     */
    public void setupStars(int childCount, int full_starRes, int empty_emptyStarRes) {
        this.childCount = childCount;
        starRes = full_starRes;
        emptyStarRes = empty_emptyStarRes;

        // A count of zero or less adds no views and leaves levels and stars unset.
        if (this.childCount > 0) {
            levels = new float[this.childCount];
            stars = new ImageView[this.childCount];
            for (int i = 0; i < this.childCount; i++) {
                // Default levels run from 1 to n, so five stars give the values 1 to 5.
                levels[i] = i + 1;
                final FrameLayout frame = new FrameLayout(getContext());
                final ImageView starView = new ImageView(getContext());
                starView.setImageResource(emptyStarRes);
                stars[i] = starView;
                frame.addView(starView, new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
                // Width 0 with weight 1 gives every star frame an equal share of this view's
                // width.
                addView(frame, i, new LinearLayout.LayoutParams(0,
                        LayoutParams.MATCH_PARENT, 1.0f));
                //点击事件放在FrameLayout 上
                frame.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectLevel(index, starView, frame);
                    }

                    // Each listener stores its own star position through setIndex, because the
                    // anonymous class cannot read the changing loop variable i.
                    private int index;

                    private OnClickListener setIndex(int index) {
                        this.index = index;
                        return this;
                    }

                }.setIndex(i));

                //设置默认选中
                if (i == this.childCount - 1) {
                    selectLevel(i, starView, frame);
                }
            }
        }
    }

    private void selectLevel(int index, ImageView starView, View frame) {
        selectedIndex = index;
        // With index 2 of 5, stars 0 to 2 get the full image and stars 3 and 4 get the empty
        // image.
        for (int i = 0; i <= index; i++) {
            stars[i].setImageResource(starRes);
        }
        for (int i = index + 1; i < childCount; i++) {
            stars[i].setImageResource(emptyStarRes);
        }
        ((View) frame.getParent()).callOnClick();
        invalidate();
    }


    public float getCurrentValue() {
        float rtn = 0;
        if (selectedIndex >= 0 && selectedIndex < childCount)
            rtn = levels[selectedIndex];
        return rtn;
    }

    public void setChildNumber(int childCount) {
        this.childCount = childCount;
    }

    /**
     * You MUST call method : setChildNumber(int childCount) before!
     */
    public void setLevels(float[] levels) {
        // Needs at least childCount entries, because getCurrentValue reads levels[selectedIndex].
        this.levels = levels;
    }

    /**
     * Existing stars change only at the next selection.
     */
    public void setStarRes(int starRes) {
        this.starRes = starRes;
    }

    public void setEmptyStarRes(int emptyStarRes) {
        this.emptyStarRes = emptyStarRes;
    }

}
