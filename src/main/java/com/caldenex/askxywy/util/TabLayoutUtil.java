/*
 * Shrinks each tab of a support TabLayout to the width of its text, with 10dp margins on both
 * sides, by reading each tab's private mTextView field through reflection.
 */
package com.caldenex.askxywy.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.util.DensityUtil;

import java.lang.reflect.Field;

/**
 * TabLayout工具类
 */
public class TabLayoutUtil {

    public static void adjustTabPadding(final TabLayout tabLayout){

        // Posting defers the work until after the view is laid out, when the tab strip and text
        // widths exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // The first child of the TabLayout is taken to be the LinearLayout strip that
                    // holds the tab views.
                    LinearLayout tabStrip = (LinearLayout)  tabLayout.getChildAt(0);
                  
                    int dp10=DensityUtil.dipToPx(tabLayout.getContext(),10.0F);
                    for (int i=0;i<tabStrip.getChildCount();i++){
                        View tabView=tabStrip.getChildAt(i);
                        // If the field is missing, the exception is caught and printed, and this
                        // tab and all later ones keep their layout.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width;
                        width = mTextView.getWidth();
                        // A text view not yet laid out reports 0; measure(0, 0) passes UNSPECIFIED
                        // specs, so it reports its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)tabView.getLayoutParams();
                        params.width=width;
                        params.leftMargin=dp10;
                        params.rightMargin=dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                }catch (NoSuchFieldException e){
                    e.printStackTrace();
                }catch (IllegalAccessException e){
                    e.printStackTrace();
                }

            }
        });
    }
}
