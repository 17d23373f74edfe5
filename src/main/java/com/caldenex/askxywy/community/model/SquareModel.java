/*
 * Holds the square list response: code, total, msg and a data part with two topic lists, top and
 * list. SquareFragment reads total and both lists. For page 1, it puts the top topics ahead of the
 * others.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class SquareModel {

    private int code;
    private int total;

    private DataEntity data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {

        /**
         * SquareFragment flags these topics as top and appends list to this same list before
         * handing it to the adapter, so the parsed object is changed.
         */
        private List<SquareTopicModel> top;

        private List<SquareTopicModel> list;

        public void setTop(List<SquareTopicModel> top) {
            this.top = top;
        }

        public void setList(List<SquareTopicModel> list) {
            this.list = list;
        }

        public List<SquareTopicModel> getTop() {
            return top;
        }

        public List<SquareTopicModel> getList() {
            return list;
        }

    }
}
