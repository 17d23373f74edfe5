/*
 * One question entry of four strings. replies is text, so a count must be parsed before use, and
 * unset fields return null.
 */
package com.caldenex.askxywy.model.entity;

public class QAItem {

    private String content;
    private String id;
    private String replies;
    private String title;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getReplies() {
        return replies;
    }

    public String getTitle() {
        return title;
    }
}
