/*
 * Root of the websocket message types; each subclass sets the shared action type.
 */
package com.caldenex.askxywy.domain.websocket.message;

import com.caldenex.askxywy.domain.websocket.type.ActType;

public class MessageBase {
    protected ActType actType;
}
