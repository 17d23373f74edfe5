// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

/** A pushed message: its content, and whether it was shown as a notification. */
public class MiPushMessage {
    private final String content;
    private final boolean notified;

    public MiPushMessage(String content, boolean notified) {
        this.content = content;
        this.notified = notified;
    }

    public String getContent() {
        return content;
    }

    public boolean isNotified() {
        return notified;
    }

    @Override
    public String toString() {
        return "content=" + content + ", notified=" + notified;
    }
}
