/*
 * Deprecated publish message holding a channel, content, extra text and a nested sender identity,
 * tagged with the PUB action type when constructed.
 */
package com.caldenex.askxywy.domain.websocket.message.legacy;

import com.caldenex.askxywy.domain.websocket.message.MessageBase;
import com.caldenex.askxywy.domain.websocket.type.ActType;

@Deprecated
public class PubMessage extends MessageBase {
    private String channel;
    private String content;
    private String extra;
    private Sender sender;

    public PubMessage(String channel, String content, String extra, Sender sender) {
        this.actType = ActType.PUB;
        this.channel = channel;
        this.content = content;
        this.extra = extra;
        this.sender = sender;
    }

    /**
     * Sender identity embedded in the publish message: a user id and a user name, both set once by
     * the constructor.
     */
    public static class Sender {
        private String userId;
        private String userName;

        public Sender(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }
}
