/*
 * One doctor's row: identity, hospital and department, photo, score, order counts and times, with
 * weekprice and monprice alongside zheweekprice and zhemonprice. Every value is read through a
 * getter, and everything except discount is a String.
 */
package com.caldenex.askxywy.model.entity;

public class DiscountFamilyDocEntity {

    private String depart;
    /**
     * The only int field, which reads 0 when absent; nothing in this class applies it to the price
     * fields, which are held as given.
     */
    private int discount;
    private String doctor_url;
    private String hospital;
    private String job;
    private String lastnum;
    private String lasttime;
    private String monprice;
    private String ordernum;
    private String photo;
    private String realname;
    private String score;
    private String timelistfree;
    private String uid;
    /**
     * Prices are Strings, so comparing weekprice with zheweekprice needs parsing and null handling
     * first.
     */
    private String weekprice;
    private String zhemonprice;
    private String zheweekprice;

    public String getDepart() {
        return depart;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDoctor_url() {
        return doctor_url;
    }

    public String getHospital() {
        return hospital;
    }

    public String getJob() {
        return job;
    }

    public String getLastnum() {
        return lastnum;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getMonprice() {
        return monprice;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealname() {
        return realname;
    }

    public String getScore() {
        return score;
    }

    public String getTimelistfree() {
        return timelistfree;
    }

    public String getUid() {
        return uid;
    }

    public String getWeekprice() {
        return weekprice;
    }

    public String getZhemonprice() {
        return zhemonprice;
    }

    public String getZheweekprice() {
        return zheweekprice;
    }
}
