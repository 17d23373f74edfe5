/*
 * Wraps a list of entries in its single field, data, which stays null until setData is called.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class DoctorSearchFilterEntity {
    private List<CommonStringEntry> data;

    public List<CommonStringEntry> getData() {
        return data;
    }

    public void setData(List<CommonStringEntry> data) {
        this.data = data;
    }
}
