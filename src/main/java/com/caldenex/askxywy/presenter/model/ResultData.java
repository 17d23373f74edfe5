/*
 * Mutable record of nine text fields about one booking: its number, time, type, departments,
 * doctor name, hospital, hospital address, a name and get_address_prove. Each getter and setter
 * returns or stores its value unchanged, null included. It implements Serializable, and since
 * every field is a String, the whole object can be serialised with no extra work.
 */
package com.caldenex.askxywy.presenter.model;

import java.io.Serializable;

public class ResultData implements Serializable {

    /**
     * Field names keep their underscores and the accessors follow them, so booking_number is
     * reached through getBooking_number and setBooking_number.
     */
    private String booking_number;
    private String booking_time;
    private String booking_type;
    private String departments;
    private String doctor_name;
    private String get_address_prove;
    private String hospital;
    private String hospital_address;
    private String name;

    public String getBooking_number() {
        return booking_number;
    }

    public void setBooking_number(String booking_number) {
        this.booking_number = booking_number;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public String getDepartments() {
        return departments;
    }

    public void setDepartments(String departments) {
        this.departments = departments;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getGet_address_prove() {
        return get_address_prove;
    }

    public void setGet_address_prove(String get_address_prove) {
        this.get_address_prove = get_address_prove;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
