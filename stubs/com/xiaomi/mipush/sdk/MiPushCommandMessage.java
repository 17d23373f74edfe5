// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

import java.util.List;

/** A command result: the command, its arguments and the reason. */
public class MiPushCommandMessage {
    private final String command;
    private final List<String> arguments;
    private final String reason;

    public MiPushCommandMessage(String command, List<String> arguments, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return arguments;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "command=" + command + ", arguments=" + arguments + ", reason=" + reason;
    }
}
