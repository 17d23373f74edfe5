/*
 * Read receipt that extends the acknowledgement message with a read id; its constructor replaces
 * the inherited PUB_ACK tag with READ.
 */
package com.caldenex.askxywy.domain.websocket.message;

import com.caldenex.askxywy.domain.websocket.type.ActType;

public class ReadMessage extends AckMessage {
    protected String readId;

    public ReadMessage(String id, String readId) {
        super(id);
        this.readId = readId;
        this.actType = ActType.READ;
    }
}
