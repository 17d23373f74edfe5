/*
 * Pairs an int code, which is 0 when unset, with a QueryDetail payload under data.
 */
package com.caldenex.askxywy.model.entity;

public class QueryDetailResultEntity {

    private int code;
    private QueryDetail data;

    public int getCode() {
        return code;
    }

    public QueryDetail getData() {
        return data;
    }
}
