/*
 * Mutable holder for one patient's age, birth, gender, id, identify, name and phone, each a string
 * with a getter and a setter, except identify, which has only a setter.
 */
package com.caldenex.askxywy.model.entity;

public class PatientBean {

    /**
     * age and birth are set independently, and nothing here computes one from the other or checks
     * that they agree.
     */
    private String age;
    private String birth;
    private String gender;
    private String id;
    private String identify;
    private String name;
    private String phone;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Write-only in this class: the value is stored, but no getter returns it.
     */
    public void setIdentify(String identify) {
        this.identify = identify;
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
}
