/*
 * Holds a server reply: a numeric code, a message, a payload of type T in list, and a count.
 */
package com.yuluzhongde.network.entity;

public class BaseHttpResult<T> {

    private int code;
    private String msg;
    private T list;
    private int count;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
