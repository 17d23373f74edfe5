/*
 * Holds the display state of one doctor filter group: whether it is expanded, two chosen entries,
 * and a map from each top-level entry to its list of sub-entries. LinkedHashMap keeps entries in
 * insertion order, so the code that fills the map decides the iteration order. The map stays null
 * until setFilterMap is called.
 */
package com.caldenex.askxywy.model;

import com.caldenex.askxywy.model.entity.CommonStringEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DoctorFilterOptions {
    private boolean expanded = false;
    private CommonStringEntry firstItem;
    private CommonStringEntry secondItem;
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> filterMap;

    public LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> getFilterMap() {
        return filterMap;
    }

    public void setFilterMap(LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> filterMap) {
        this.filterMap = filterMap;
    }

    public CommonStringEntry getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(CommonStringEntry firstItem) {
        this.firstItem = firstItem;
    }

    public CommonStringEntry getSecondItem() {
        return secondItem;
    }

    public void setSecondItem(CommonStringEntry secondItem) {
        this.secondItem = secondItem;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Reads the same expanded field as isExpanded, so the two always agree.
     */
    public boolean isExpandedState() {
        return expanded;
    }
}
