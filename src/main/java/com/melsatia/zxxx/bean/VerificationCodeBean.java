/*
 * A read-only pair of an int code and a message String.
 */
package com.melsatia.zxxx.bean;

public class VerificationCodeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
