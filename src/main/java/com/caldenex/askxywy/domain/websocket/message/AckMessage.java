/*
 * Acknowledgement message that carries the acknowledged id and tags itself with the PUB_ACK action
 * type.
 */
package com.caldenex.askxywy.domain.websocket.message;

import com.caldenex.askxywy.domain.websocket.type.ActType;

public class AckMessage extends MessageBase {
    protected String ackId;

    public AckMessage(String id) {
        this.ackId = id;
        this.actType = ActType.PUB_ACK;
    }
}
