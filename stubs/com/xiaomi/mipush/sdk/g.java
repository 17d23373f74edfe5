// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

/** A pushed message under its obfuscated name: c() its content, h() whether it was shown as a notification. */
public class g {
    private final String content;
    private final boolean notified;

    public g(String content, boolean notified) {
        this.content = content;
        this.notified = notified;
    }

    public String c() {
        return content;
    }

    public boolean h() {
        return notified;
    }

    @Override
    public String toString() {
        return "content=" + content + ", notified=" + notified;
    }
}
