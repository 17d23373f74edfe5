/*
 * Unread-count message that exposes its count field through a read-only getter.
 */
package com.caldenex.askxywy.domain.websocket.message;

public class UnreadMessage extends MessageBase {
    protected int count;

    public int getCount() {
        return count;
    }
}
