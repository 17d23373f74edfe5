/*
 * Pairs an int code with a list of HotProblemEntity items, and nothing here ties one to the other.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class HotProblemResultEntity {

    private int code;
    private List<HotProblemEntity> data;

    public int getCode() {
        return code;
    }

    public List<HotProblemEntity> getData() {
        return data;
    }
}
