/*
 * Holds one question record as a flat mutable object with twelve fields, each with its own getter
 * and setter and no logic between them. qid and qgrade are ints that read 0 when unset. Every
 * other field, including age and the two status strings, is a String that reads null, so callers
 * parse or compare the text themselves.
 */
package com.caldenex.askxywy.model.entity;

public class MyQuestionBean {

    private int qid;
    private String title;
    private String createtime;
    private String orderid;
    /**
     * status and qstatus are separate strings; setting one leaves the other unchanged.
     */
    private String status;
    private String give;
    private int qgrade;
    private String qstatus;
    private String detail;
    private String sex;
    /**
     * age is a String here, so numeric use needs parsing, which throws NumberFormatException for
     * null or non-numeric text.
     */
    private String age;
    private String ques_from;

    public void setQues_from(String ques_from) {
        this.ques_from = ques_from;
    }

    public String getQues_from() {
        return ques_from;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getQid() {
        return qid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getGive() {
        return give;
    }

    public void setQgrade(int qgrade) {
        this.qgrade = qgrade;
    }

    public int getQgrade() {
        return qgrade;
    }

    public void setQstatus(String qstatus) {
        this.qstatus = qstatus;
    }

    public String getQstatus() {
        return qstatus;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }
}
