/*
 * A mutable holder for one post: cid, two circle fields, a comment count, and the post's content,
 * subject and url. Every field has a setter, and every field except cid also has a getter.
 */
package com.caldenex.askxywy.model.entity;

public class PostBean {

    private String cid;
    private String circle_name;
    private String circle_url;
    /**
     * An int, so it defaults to 0 rather than null when never set.
     */
    private int comments;
    private String content;
    private String subject;
    private String url;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public String getCircle_url() {
        return circle_url;
    }

    public void setCircle_url(String circle_url) {
        this.circle_url = circle_url;
    }

    public int getComments() {
        return comments;
    }

    /**
     * No range check is made: any int, including a negative one, is stored as given.
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
