/*
 * One referral booking row with expert, hospital, state and date Strings. Only state and
 * state_name can be changed after the row is filled. state_name has a setter but no getter in this
 * class.
 */
package com.caldenex.askxywy.model.entity;

public class BookingReferralEntity {

    private String depart;
    private String expert_name;
    private String expert_pic;
    private String hospital;
    private String plus_id;
    private String state;
    private String state_name;
    private String todate;

    public String getDepart() {
        return depart;
    }

    public String getExpert_name() {
        return expert_name;
    }

    public String getExpert_pic() {
        return expert_pic;
    }

    public String getHospital() {
        return hospital;
    }

    public String getPlus_id() {
        return plus_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getTodate() {
        return todate;
    }
}
