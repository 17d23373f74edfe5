// Stand-in for the Getui push SDK (com.igexin.sdk): no push host stands behind it, so nothing is sent or received.
package com.igexin.sdk.message;

/** A pass-through message: the app's own payload with its task and message ids. */
public class GTTransmitMessage {
    private final String taskId;
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
