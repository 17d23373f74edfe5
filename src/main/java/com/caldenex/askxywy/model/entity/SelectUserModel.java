/*
 * Holds one selectable person record with a check flag, and also serves as a Comparator that
 * orders checked records before unchecked ones. Most fields can be set, but only some have
 * getters. Being Serializable, the record can be passed as a Serializable extra.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.Comparator;

public class SelectUserModel implements Serializable, Comparator<SelectUserModel> {

    private String birth;
    /**
     * Starts false, so a new record sorts after any record marked with setCheck(true).
     */
    private boolean check;
    private String city;
    private String id;
    private String name;
    private String papersnum;
    private String phone;
    private String province;
    private String relation;
    private String relation_name;
    private String sex;

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPapersnum() {
        return papersnum;
    }

    public void setPapersnum(String papersnum) {
        this.papersnum = papersnum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Reads only the check flags of its two arguments, never this instance, so any instance can
     * act as the comparator. Example: if lhs is checked and rhs is not, it returns -1 and lhs
     * sorts first. If both are checked or both unchecked, it returns 0, and a stable sort such as
     * Collections.sort keeps their input order.
     */
    @Override
    public int compare(SelectUserModel lhs, SelectUserModel rhs) {
        if (lhs.check == rhs.check) {
            return 0;
        }
        return lhs.check ? -1 : 1;
    }
}
