/*
 * Carries two counts as text, subject_num and doc_num; each is null until set and must be parsed
 * by the caller before any arithmetic.
 */
package com.caldenex.askxywy.model.entity;

/**
 * 提问页面  分享请求返回数据实体
 */
public class StatisticsData {
    private String subject_num;//问题数量
    private String doc_num;//回复数量

    public String getSubject_num() {
        return subject_num;
    }

    public void setSubject_num(String subject_num) {
        this.subject_num = subject_num;
    }

    public String getDoc_num() {
        return doc_num;
    }

    public void setDoc_num(String doc_num) {
        this.doc_num = doc_num;
    }
}
