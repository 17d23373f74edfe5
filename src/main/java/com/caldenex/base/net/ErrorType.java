package com.caldenex.base.net;

/** Why a request of the older backend failed; the data sources return one of these codes. */
public final class ErrorType {
    public static final int NO_ERROR = 0;
    public static final int NETWORK_NOT_CONNECT_ERROR = 1;
    public static final int SERVER_REPLY_FORMAT_ERROR = 2;
    public static final int SERVER_UNKNOW_ERROR = 3;

    private ErrorType() {
    }
}
