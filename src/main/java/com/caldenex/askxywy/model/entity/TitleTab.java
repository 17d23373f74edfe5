/*
 * Tab entry with a read-only sid and sname pair and one changeable lineFlag. Like any unset
 * boolean field, lineFlag starts out false.
 */
package com.caldenex.askxywy.model.entity;

public class TitleTab {

    private boolean lineFlag;
    private String sid;
    private String sname;

    public boolean isLineFlag() {
        return lineFlag;
    }

    public void setLineFlag(boolean lineFlag) {
        this.lineFlag = lineFlag;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }
}
