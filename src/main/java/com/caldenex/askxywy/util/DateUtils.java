/*
 * Date helpers that scale a count by a unit and turn date text into epoch milliseconds in the
 * default time zone.
 */
package com.caldenex.askxywy.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DateUtils {

	/**
	 * "天" keeps the count as days, "周" multiplies by 7, any other unit including null multiplies
	 * by 30; 3 with "周" gives 21.
	 */
	public static int multiplyByPeriod(int time,String unit){
        if ("天".equals(unit)){
            time*=1;
        }else if ("周".equals(unit)){
            time*=7;
        }else {
            time*=30;
        }
        return time;
    }

    /**
     * Joins date and time text with a space and parses them as yyyy-MM-dd HH:mm; the list holds
     * one value on success and is empty if parsing fails.
     */
    public static  List<Long> toMillisList(String title,String timeStr){

        List<Long> list =new ArrayList<Long>();

        long startTimeLong;

        StringBuffer dateStrTemp =new StringBuffer();

        dateStrTemp.append(title).append(" ").append(timeStr);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date date = format.parse(dateStrTemp.toString());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            startTimeLong = calendar.getTime().getTime();

            list.add(startTimeLong);

            String startTime=format.format(startTimeLong);

            Log.d("SMILE", " Long day" + startTime );

        } catch (ParseException e1) {
            e1.printStackTrace();

        }
        return list;
    }

	/**
	 * Parses the date as local midnight and lets Calendar add the days, so months roll over: 3
	 * days after the 30th of a 31-day month is the 2nd of the next. Returns null when the text
	 * does not parse.
	 */
	public static Long addDaysToDate(String Date,int days){
        Long overTimes = null;
        SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd");
		Date endDate = null;
        try {
            endDate =new Date(formatter.parse(Date).getTime());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            calendar.add(Calendar.DATE,days);
            Date overtime=calendar.getTime();
            Log.d("SMILE", "overtime" + overtime.getTime());
            overTimes = overtime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return overTimes;
    }

}
