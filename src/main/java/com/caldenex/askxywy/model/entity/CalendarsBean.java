/*
 * Calendar event values: title, description and location, the start and end as longs, plus access
 * level, availability, alarm, status, time zone and all-day, all held as Strings. Only the title,
 * the description and the two times have setters.
 */
package com.caldenex.askxywy.model.entity;

public class CalendarsBean {

    private String accessLevel;
    /**
     * allDay and hasAlarm are Strings rather than booleans, so callers compare their text.
     */
    private String allDay;
    private String availability;
    private String description;
    /**
     * endDate_long and startDate_long read 0 when unset, and nothing checks that the end comes
     * after the start.
     */
    private long endDate_long;
    private String hasAlarm;
    private String location;
    private long startDate_long;
    private String status;
    private String timeZone;
    private String title;

    public String getAccessLevel() {
        return accessLevel;
    }

    public String getAllDay() {
        return allDay;
    }

    public String getAvailability() {
        return availability;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getEndDate_long() {
        return endDate_long;
    }

    public void setEndDate_long(long endDate_long) {
        this.endDate_long = endDate_long;
    }

    public String getHasAlarm() {
        return hasAlarm;
    }

    public String getLocation() {
        return location;
    }

    public long getStartDate_long() {
        return startDate_long;
    }

    public void setStartDate_long(long startDate_long) {
        this.startDate_long = startDate_long;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
