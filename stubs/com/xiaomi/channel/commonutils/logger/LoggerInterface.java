// Stand-in for the Xiaomi push SDK's logger interface (com.xiaomi.channel.commonutils.logger): what the app hands
// the SDK to write its log lines to (the stand-in writes none).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
