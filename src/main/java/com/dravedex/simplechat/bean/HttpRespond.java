/*
 * Generic response envelope carrying a numeric code, a message and a typed payload; isOK counts
 * only code 200 as success, and toString prints code and msg under the labels result and message.
 */
package com.dravedex.simplechat.bean;

import java.io.Serializable;

public class HttpRespond<T> implements Serializable {

    public int code;
    public String msg;
    public T data;

    public HttpRespond() {
    }

    public HttpRespond(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isOK(){
        return this.code == 200;
    }

    @Override
    public String toString() {
        return "HttpRespond{" +
                "result=" + code +
                ", message='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
