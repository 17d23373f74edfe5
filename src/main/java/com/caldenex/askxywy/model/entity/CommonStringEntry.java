/*
 * Name-and-id pair with its own value comparison, sameWith, separate from equals.
 */
package com.caldenex.askxywy.model.entity;

public class CommonStringEntry {

    private String id;
    private String name;

    public CommonStringEntry(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * True only when other is non-null and both name and id match, two nulls counting as equal;
     * entries (null,"1") and (null,"1") give true.
     */
    public boolean sameWith(CommonStringEntry other) {
        if (other == null) {
            return false;
        }
        return (name == null ? other.name == null : name.equals(other.name))
                && (id == null ? other.id == null : id.equals(other.id));
    }
}
