/*
 * An area node that forms a tree, because each AreaEntity can hold child areas of the same type.
 */
package com.caldenex.askxywy.model.entity;

import java.util.ArrayList;

public class AreaEntity {

    /**
     * Has no setter and can be null for a leaf, so check it before iterating.
     */
    private ArrayList<AreaEntity> childList;
    private String id;
    private String name;
    /**
     * A mutable flag that is false until setTag() changes it.
     */
    private boolean tag;

    public ArrayList<AreaEntity> getChildList() {
        return childList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
