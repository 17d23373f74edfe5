/*
 * Set-only holder for a parent-to-children entry map, a selected entry and a single-choice flag.
 */
package com.caldenex.askxywy.model;

import com.caldenex.askxywy.model.entity.CommonStringEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChoiceCondition {

    /**
     * CommonStringEntry does not override equals or hashCode, so keys match by identity; the
     * LinkedHashMap keeps the order in which entries were inserted.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> entries;
    private CommonStringEntry selectedEntry;
    private boolean singleChoice;

    public void setEntries(LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> entries) {
        this.entries = entries;
    }

    public void setSelectedEntry(CommonStringEntry selectedEntry) {
        this.selectedEntry = selectedEntry;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }
}
