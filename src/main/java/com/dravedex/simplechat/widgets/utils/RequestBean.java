package com.dravedex.simplechat.widgets.utils;

/**
 * The reply envelope read as a whole: only its code and message.
 */
public class RequestBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
