/*
 * Row of seven equal-width day labels, Sunday to Saturday, in which today's label, taken in the
 * GMT+8 time zone, is painted blue when the row is built. Clicking a label repaints every label
 * with the circle drawable, marks the clicked one blue, and reports its day index to the listener.
 * The labels are built only by the constructor that takes an attribute set.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 选择出诊时间（星期）的控件
 */
public class VisitTimeWidget extends LinearLayout implements View.OnClickListener {

    private OnDaySelectListener listener;

    /**
     * Holds the day TextViews in the same order as dayNames, so index 0 is Sunday.
     */
    private ArrayList<View> dayViews = new ArrayList<>();

    private ArrayList<String> dayNames = new ArrayList<>();

    public VisitTimeWidget(Context context) {
        super(context);
    }

    public VisitTimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VisitTimeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView(Context context) {
        dayNames.add("日");
        dayNames.add("一");
        dayNames.add("二");
        dayNames.add("三");
        dayNames.add("四");
        dayNames.add("五");
        dayNames.add("六");

        // 参数控制
        LinearLayout.LayoutParams linearLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits the row width equally among the seven labels.
        linearLayoutParams.weight = 1;
        linearLayoutParams.gravity = Gravity.CENTER;

        //获取当前GMT+8时区的星期
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the
        // dayNames index: Wednesday, 4, becomes 3.
        int i = Integer.valueOf(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK))).intValue() - 1;

        for (int j = 0; j < dayNames.size(); j++) {
            String dayName = dayNames.get(j);
            TextView tv = new TextView(context);
            tv.setText(dayName);
            if(j == i){
                tv.setBackgroundResource(R.color.blue);
            }else{
                tv.setBackgroundResource(R.color.white);
            }
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(this);
            dayViews.add(tv);
            addView(tv,linearLayoutParams);
        }
        
    }

    public void setListener(OnDaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        for (View child : dayViews) {
            child.setBackgroundResource(R.drawable.visit_time_widget_circle_bg);
        }
        v.setBackgroundResource(R.color.blue);

        // The index comes from finding the clicked label's text in dayNames, so a label reading 三
        // reports 3.
        if(listener != null) listener.onDaySelected(dayNames.indexOf(((TextView)v).getText().toString()));
    }

    public interface OnDaySelectListener {
        void onDaySelected(int which);
    }
}
