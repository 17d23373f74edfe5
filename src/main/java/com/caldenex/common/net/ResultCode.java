package com.caldenex.common.net;

/** Result codes of the older backend's replies. */
public final class ResultCode {
    public static final int SUCCESS = 0;
    /** The session of the user is no longer valid; the user must sign in again. */
    public static final int USER_AUTHOR_ERROR = 10002;
    public static final int SERVER_ERROR = -1;

    private ResultCode() {
    }
}
