package com.caldenex.ask.util;

/** A page of {@link BrowserHelper} asked to reply to the comment with this id and author. */
public interface ReplyListener {
    void onReply(String id, String name);
}
