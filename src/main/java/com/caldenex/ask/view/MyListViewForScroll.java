/*
 * ListView for use inside a ScrollView. It measures its height against a very large AT_MOST limit,
 * so it takes the full height of all its rows instead of being limited to the height the parent
 * offers.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 
 * 功能：自定义ScrollView内嵌listview
 * 
 * @Encoding UTF-8
 */
public class MyListViewForScroll extends ListView {
	public MyListViewForScroll(Context context) {
		super(context);
	}

    public MyListViewForScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListViewForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec uses for
        // size, because the top 2 bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // heightMeasureSpec 父ScrollView的MeasureSpec
        // expandSpec 新的提供给自己的MeasureSpec
        // 这里改变了MeasureSpec，等于绕过了父ScrollView的限制
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
