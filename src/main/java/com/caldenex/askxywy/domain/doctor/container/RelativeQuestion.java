package com.caldenex.askxywy.domain.doctor.container;

public class RelativeQuestion {

    private String id;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
