/*
 * A read-only pair of a title and a URL, both Strings.
 */
package com.melsatia.zxxx.bean;

public class HotNewsBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
