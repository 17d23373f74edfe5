/*
 * Holds one entry with age, creation time, sex, title and url, all kept as strings with getters
 * and no setters.
 */
package com.caldenex.askxywy.model.entity;

public class HotProblemEntity {

    private String age;
    private String createtime;
    private String sex;
    private String title;
    private String url;

    public String getAge() {
        return age;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
