package com.caldenex.component.datarequest.neworkWrapper;

/**
 * One answer of a request: the backend's code and msg, the body parsed into the type the caller
 * asked for, the tag of the request as text, and the intermediate flag set while an answer is being handled (for example a
 * forced logout). A failed connection gives code -1, an HTTP error status -2, an unreadable
 * body -3.
 */
public class BaseData {

    public static final int CODE_NO_NETWORK = -1;
    public static final int CODE_HTTP_ERROR = -2;
    public static final int CODE_PARSE_ERROR = -3;

    private int code;
    private String msg;
    private Object data;
    private boolean intermediate;
    private String tag;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isIntermediate() {
        return intermediate;
    }

    public void setIntermediate(boolean intermediate) {
        this.intermediate = intermediate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
