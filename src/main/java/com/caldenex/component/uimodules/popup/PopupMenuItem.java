package com.caldenex.component.uimodules.popup;

/** One entry of an {@link ActionPopup}. */
public class PopupMenuItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
