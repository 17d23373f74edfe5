/*
 * Plain holder pairing one hot-search entry's id with its display text, filled by SearchPresenter
 * from the hot-words response.
 */
package com.caldenex.askxywy.domain.medicine.search;

public class HotItem {
    private String id;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }
}
