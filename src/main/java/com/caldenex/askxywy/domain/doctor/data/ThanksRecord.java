/*
 * Holds one thanks entry as plain strings. DocThanksListActivity reads the fields per row and
 * treats a null as empty text or a default image. The money stays a string and is shown as stored,
 * with a unit added by the list.
 */
package com.caldenex.askxywy.domain.doctor.data;

public class ThanksRecord {
    // 医生名称
    private String doctorName;

    private String content;

    // 用户照片
    private String photo;

    // 用户金额
    private String money;

    private String userName;

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
