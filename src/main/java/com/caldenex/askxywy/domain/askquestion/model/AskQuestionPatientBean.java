/*
 * The patient details for asking a question: name, phone, sex and birthday. Each is a String with
 * a getter and a setter, and the class is Serializable, so it can be passed as an Intent extra.
 */
package com.caldenex.askxywy.domain.askquestion.model;

import java.io.Serializable;

public class AskQuestionPatientBean implements Serializable {

    private String birthday;
    private String name;
    private String phone;
    /**
     * sex and birthday are free strings, and no format is enforced on them here.
     */
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
