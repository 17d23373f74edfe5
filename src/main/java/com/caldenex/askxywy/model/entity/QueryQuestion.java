/*
 * Holds the fields of one question as plain state with matching getters and setters and no logic,
 * and sits inside QueryDetail beside the replies. Every setter stores its argument unchanged and
 * every getter returns the stored field, so nothing is validated, trimmed or converted; text
 * fields stay null until set, except hint, which starts as an empty string.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class QueryQuestion {
    
    private String title;
    private String sex;
    private String age;
    private String detail;
    private String createtime;
    /**
     * hurryuptime, qgrade and over are ints, so a question whose value was never set reads back as
     * 0 and cannot be told apart from one set to 0.
     */
    private int hurryuptime;
    private int qgrade;
    /**
     * getPicture hands back the same list object passed to setPicture, so changes made through
     * either reference are seen by both.
     */
    private List<String> picture;
    private String status;
    private String supply;
    /**
     * Starting hint at an empty string means getHint returns a non-null value on a fresh object,
     * so callers can use it directly; it becomes null only if setHint(null) is called.
     */
    private String hint = "";
    private String intime;
    private String subject;
    private int over;
    private String sick;

    public String getSick() {
        return sick;
    }

    public void setSick(String sick) {
        this.sick = sick;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSupply() {
        return supply;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHurryuptime(int hurryuptime) {
        this.hurryuptime = hurryuptime;
    }

    public void setQgrade(int qgrade) {
        this.qgrade = qgrade;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getHurryuptime() {
        return hurryuptime;
    }

    public int getQgrade() {
        return qgrade;
    }

    public List<String> getPicture() {
        return picture;
    }
}
