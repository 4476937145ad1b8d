/*
 * A read-only pair of a title and a content String.
 */
package com.melsatia.zxxx.bean;

public class MessageBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
