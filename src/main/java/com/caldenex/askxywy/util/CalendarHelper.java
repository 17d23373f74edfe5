/*
 * Writes daily-recurring events, each with an alert reminder at its start, into the device
 * calendar provider, and deletes them again by id. insertEvents turns each bean into column values
 * through buildEventValues, inserts the event, adds a reminder row for the new id and collects the
 * ids as strings; deleteEvent and deleteEvents take those same strings. The provider URIs are
 * chosen once at class load and shared by all instances, while each instance holds its activity's
 * resolver.
 */
package com.caldenex.askxywy.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;
import android.util.Log;

import com.caldenex.askxywy.model.entity.CalendarsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 日历工具类
 *
 */
public class CalendarHelper {
    /**
     * Set by the static block before any instance exists; all three switch together to the older
     * authority on API levels below 8.
     */
    private static String calendarsUri = "";
    private static String eventsUri = "";
    private static String remindersUri = "";

    static {
        int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);

        if (currentapiVersion >= 8) {
            calendarsUri = "content://com.android.calendar/calendars";
            eventsUri = "content://com.android.calendar/events";
            remindersUri = "content://com.android.calendar/reminders";
        } else {
            calendarsUri = "content://calendar/calendars";
            eventsUri = "content://calendar/events";
            remindersUri = "content://calendar/reminders";
        }

    }

    private ContentResolver resolver;

    public CalendarHelper(Activity mActivity) {
        // 获取ContentResolver内容解析者
        resolver = mActivity.getContentResolver();
    }

    /**
     * 一次插入多个日历事件
     */
    public List<String> insertEvents(List<CalendarsBean> calkVos, String yearNO) {
        // Ids are added only for rows the provider accepted, in input order, so the list can be
        // shorter than calkVos and its positions need not match the input indices.
        List<String> cal_id_list=new ArrayList<>();
        for (int i = 0; i < calkVos.size(); i++) {
            ContentValues values = buildEventValues(calkVos.get(i), yearNO);
            if (null == values) {
                continue;
            } else {
                // 插入事件
                // uri代表的是一个代表要操作的资源的地址，使用content开头，
                Uri uri;
                // A rejected row, whether by exception or a null uri, is logged with its index and
                // skipped without stopping the batch.
                try {
                    uri = resolver.insert(Uri.parse(eventsUri), values);
                } catch (IllegalArgumentException e) {
                    uri = null;
                }
                if (uri == null) {
                    Log.d("CalenderUtils", "第" + i + "条插入失败");
                    continue;
                }
                // 解析生成的uri，从而获取得到插入event的id(evnetId)
                long eventId = Long.parseLong(uri.getLastPathSegment());

                // 添加日程事件提醒，事件开始时提醒
                values = new ContentValues();
                // The event id is the last path segment of the returned uri; MINUTES 0 fires the
                // alert at the event's start.
                values.put(Reminders.EVENT_ID, eventId);
                values.put(Reminders.MINUTES, 0);
                values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                // The reminder insert's result is not checked, so the event id is kept even when
                // this row is not added.
                resolver.insert(Uri.parse(remindersUri), values);

                cal_id_list.add(Long.toString(eventId));

                Log.d("CalenderUtils", "第" + i + "条插入成功---id为" + Long.toString(eventId));

            }

        }
        return cal_id_list;
    }

    /**
     * Builds the column values for one event; it always returns a map, and text fields that are
     * null or empty are left out rather than written blank.
     */
    public ContentValues buildEventValues(CalendarsBean slotsCellsVo, String yearNO) {
        // 需要明确的是向calevent表插入数据的时候，一定要有calendar_id字段，否则开发者模式看不到
        // 日历账户，从实现上来说，就是查询数据库中calendar表中的
        // 第一个_id的值
        // 先查询出日历表中object表的第一个_id的值
        Cursor calCursor = resolver.query(Uri.parse(calendarsUri), null, null,
                null, null);
        String cal_id = "";
        if (calCursor.getCount() > 0) {
            calCursor.moveToFirst();
            cal_id = calCursor.getString(calCursor.getColumnIndex("_id"));
        }
        calCursor.close();

        // 日程中应该包含的属性有标题，起始时间，终止时间，地址，描述
        ContentValues values = new ContentValues();

        String event_title = slotsCellsVo.getTitle();
        String description= slotsCellsVo.getDescription();
        String location = slotsCellsVo.getLocation();
        long dtstartLong = slotsCellsVo.getStartDate_long();
        long dtendLong = slotsCellsVo.getEndDate_long();
        String status = slotsCellsVo.getStatus();
        String timeZone = slotsCellsVo.getTimeZone();
        String hasAlarm = slotsCellsVo.getHasAlarm();
        String allDay = slotsCellsVo.getAllDay();
        String availability = slotsCellsVo.getAvailability();
        String accessLevel = slotsCellsVo.getAccessLevel();

        if (!TextUtils.isEmpty(cal_id)) {
            values.put(Events.CALENDAR_ID, cal_id);
        }
        if (!TextUtils.isEmpty(event_title)) {
            values.put(Events.TITLE, event_title);
        }
        if (!TextUtils.isEmpty(description)) {
            values.put(Events.DESCRIPTION, description);
        }
        if (!TextUtils.isEmpty(location)) {
            values.put(Events.EVENT_LOCATION, location);
        }
        // Times are epoch milliseconds; zero or negative values leave DTSTART or DTEND out.
        if (dtstartLong > 0) {
            values.put(Events.DTSTART, dtstartLong);
        }
        if (dtendLong > 0) {
            values.put(Events.DTEND, dtendLong);
        }
        // Defaults fill in when the bean gives nothing: status 1 (confirmed), the device's default
        // time zone id, and HAS_ALARM set to 1.
        if (!TextUtils.isEmpty(status)) {
            values.put(Events.STATUS, status);
        } else {
            values.put(Events.STATUS, 1);
        }
        if (!TextUtils.isEmpty(timeZone)) {
            values.put(Events.EVENT_TIMEZONE, timeZone);
        } else {
            values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        }
        if (!TextUtils.isEmpty(hasAlarm)) {
            values.put(Events.HAS_ALARM, hasAlarm);
        } else {
            values.put(Events.HAS_ALARM, 1);
        }
        if (!TextUtils.isEmpty(allDay)) {
            values.put(Events.ALL_DAY, allDay);
        }
        if (!TextUtils.isEmpty(availability)) {
            values.put(Events.AVAILABILITY, availability);
        }
        if (!TextUtils.isEmpty(accessLevel)) {
            values.put(Events.ACCESS_LEVEL, accessLevel);
        }

        // Repeats the event daily for yearNO occurrences; the text goes in as given, so yearNO
        // "30" yields FREQ=DAILY;COUNT=30.
        values.put(Events.RRULE, "FREQ=DAILY;COUNT=" + yearNO);

        // Marks each event with this app's package and a custom app uri.
        values.put(Events.CUSTOM_APP_PACKAGE, "com.caldenex.askxywy");
        values.put(Events.CUSTOM_APP_URI, "xywyapp");
        Log.d("CalenderUtils", "单条插入成功");
        return values;
    }

    /**
     * 根据日历id删除事件
     *
     * @param eventKey=event_id
     */
    public void deleteEvent(String eventKey) {
        // Deletes the single event row whose _id equals eventKey; a null or empty key does
        // nothing.
        if (!TextUtils.isEmpty(eventKey)) {
            int result = resolver.delete(Uri.parse(eventsUri), "_id=?",
                    new String[]{eventKey});
            System.out.println("del events lines ==>" + result);

            Log.d("CalenderUtils", "id为"+eventKey+"的日历删除成功");
        }

    }

    /**
     * 批量删除日历
     */
    public void deleteEvents(List<String> keyList) {
        // Issues one delete per id in list order; ids that match no row delete nothing and the
        // loop goes on.
        for (int i = 0; i < keyList.size(); i++) {
            int result = resolver.delete(Uri.parse(eventsUri), "_id=?",
                    new String[]{keyList.get(i)});
            System.out.println("del events lines ==>" + result);

            Log.d("CalenderUtils", "第"+i+"条日历删除成功");
        }
    }
}
