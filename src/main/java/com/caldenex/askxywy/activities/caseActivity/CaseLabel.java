/*
 * Holds a label's text, which both its getter and toString return; both flags start false.
 */
package com.caldenex.askxywy.activities.caseActivity;

public class CaseLabel {
    private boolean checked = false;
    private boolean visible = false;
    private String text;

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
