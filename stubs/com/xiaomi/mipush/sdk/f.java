// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

import java.util.List;

/** A command result under its obfuscated name: b() the command, c() its arguments, d() the reason. */
public class f {
    private final String command;
    private final List<String> arguments;
    private final String reason;

    public f(String command, List<String> arguments, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.reason = reason;
    }

    public String b() {
        return command;
    }

    public List<String> c() {
        return arguments;
    }

    public String d() {
        return reason;
    }

    @Override
    public String toString() {
        return "command=" + command + ", arguments=" + arguments + ", reason=" + reason;
    }
}
