/*
 * Holds a list of TitleTab entries under data; it is null when unset.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class QATitleTab {

    private List<TitleTab> data;

    public List<TitleTab> getData() {
        return data;
    }
}
