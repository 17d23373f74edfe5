/*
 * Stores six independent string values named by ordinal position, each with a plain getter and
 * setter. Nothing is validated or derived, every value is null until set, and callers decide what
 * each slot means.
 */
package com.caldenex.askxywy.presenter.model;

public class Record {
    /**
     * A setter only replaces the reference, so a later set overwrites an earlier one without any
     * check.
     */
    private String primary;
    private String secondary;
    private String tertiary;
    private String quaternary;
    private String quinary;
    private String senary;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public String getQuaternary() {
        return quaternary;
    }

    public void setQuaternary(String quaternary) {
        this.quaternary = quaternary;
    }

    public String getQuinary() {
        return quinary;
    }

    public void setQuinary(String quinary) {
        this.quinary = quinary;
    }

    public String getSenary() {
        return senary;
    }

    public void setSenary(String senary) {
        this.senary = senary;
    }
}
