// Stand-in for xUtils 2 (com.lidroid.xutils): a file download over HTTP with HttpURLConnection.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status code, or 0 when the request failed before one came back. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
