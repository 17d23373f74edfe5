/*
 * Wraps a DataBean with an int isupload and a string qid. An absent isupload reads as 0, the same
 * as a real zero.
 */
package com.caldenex.askxywy.model.entity;

public class Ques1716Entity {

    private Ques1716Entity.DataBean data;

    public Ques1716Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isupload;
        private String qid;

        public int getIsupload() {
            return isupload;
        }

        public String getQid() {
            return qid;
        }
    }

}
