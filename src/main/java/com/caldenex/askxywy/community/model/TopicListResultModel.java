/*
 * A page of TopicModel entries under data, plus an int total that stays 0 until it is filled.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class TopicListResultModel {

    private List<TopicModel> data;
    private int total;

    public List<TopicModel> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
