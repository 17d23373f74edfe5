/*
 * A topic's subject and tid, both strings, with read-only getters.
 */
package com.caldenex.askxywy.community.model;

public class TopTopicModel {

    private String subject;
    private String tid;

    public String getSubject() {
        return subject;
    }

    public String getTid() {
        return tid;
    }
}
