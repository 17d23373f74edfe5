/*
 * Holds one medicine reminder as a mutable Serializable record of thirteen fields, with plain
 * getters and setters and no logic between them. _id and remind_is_notify are ints and chang_time
 * and over_time are boxed Longs. The rest, including the times, amounts and notification id, are
 * Strings, so any parsing is left to callers. toString prints every field in declaration order.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;

/**
 * Serializable lets a whole reminder be written through Java object streams; every field is an
 * int, a String or a boxed Long.
 */
public class MedicineRemindEntity implements Serializable {
    /**
     * Reads 0 until set, so a missing id and an id of 0 look alike.
     */
    private int _id;
    private String medicine_name;// 药品名称

    private String remind_person;// 服用人
    private String remind_recycle;// 循环
    /**
     * Set independently of remind_recycle; nothing here keeps the two strings consistent.
     */
    private String remind_recycle_type;
    private String remind_number;// 服用量
    private String remind_time;// 服药时间
    private String medicine_weight;// 药物重量
    private String remind_start_time;// 首次开始时间
    /**
     * An int rather than a boolean; the class gives no meaning to particular values, and an unset
     * flag reads as 0.
     */
    private int remind_is_notify;//服药提醒是否开启
    /**
     * A String, separate from the int _id; the two are never compared or converted here.
     */
    private String notify_Id;
    /**
     * Boxed Long, so it is null when never set; assigning it or over_time to a primitive long then
     * throws NullPointerException.
     */
    private Long chang_time;
    private Long over_time;

    public Long getChang_time() {
        return chang_time;
    }

    public void setChang_time(Long chang_time) {
        this.chang_time = chang_time;
    }

    public Long getOver_time() {
        return over_time;
    }

    public void setOver_time(Long over_time) {
        this.over_time = over_time;
    }

    public String getNotify_Id() {
        return notify_Id;
    }

    public void setNotify_Id(String notify_Id) {
        this.notify_Id = notify_Id;
    }

    public String getRemind_recycle_type() {
        return remind_recycle_type;
    }

    public void setRemind_recycle_type(String remind_recycle_type) {
        this.remind_recycle_type = remind_recycle_type;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }

    public String getRemind_person() {
        return remind_person;
    }

    public void setRemind_person(String remind_person) {
        this.remind_person = remind_person;
    }

    public String getRemind_recycle() {
        return remind_recycle;
    }

    public void setRemind_recycle(String remind_recycle) {
        this.remind_recycle = remind_recycle;
    }

    public String getRemind_number() {
        return remind_number;
    }

    public void setRemind_number(String remind_number) {
        this.remind_number = remind_number;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getMedicine_weight() {
        return medicine_weight;
    }

    public void setMedicine_weight(String medicine_weight) {
        this.medicine_weight = medicine_weight;
    }

    public String getRemind_start_time() {
        return remind_start_time;
    }

    public void setRemind_start_time(String remind_start_time) {
        this.remind_start_time = remind_start_time;
    }

    public int getRemind_is_notify() {
        return remind_is_notify;
    }

    public void setRemind_is_notify(int remind_is_notify) {
        this.remind_is_notify = remind_is_notify;
    }

    @Override
    public String toString() {
        // Concatenation prints null for unset Strings and Longs, and chang_time and over_time are
        // wrapped in quotes like the String fields even though they are numbers.
        return "MedicineRemindEntity{" +
                "_id=" + _id +
                ", medicine_name='" + medicine_name + '\'' +
                ", remind_person='" + remind_person + '\'' +
                ", remind_recycle='" + remind_recycle + '\'' +
                ", remind_recycle_type='" + remind_recycle_type + '\'' +
                ", remind_number='" + remind_number + '\'' +
                ", remind_time='" + remind_time + '\'' +
                ", medicine_weight='" + medicine_weight + '\'' +
                ", remind_start_time='" + remind_start_time + '\'' +
                ", remind_is_notify=" + remind_is_notify +
                ", notify_Id='" + notify_Id + '\'' +
                ", chang_time='" + chang_time + '\'' +
                ", over_time='" + over_time + '\'' +
                '}';
    }
}
