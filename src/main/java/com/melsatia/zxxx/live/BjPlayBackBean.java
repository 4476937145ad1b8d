/*
 * Holds the whole getBjPlayBack response; StartPlayBackRoom treats code 1 as ready and uses the
 * other three fields to enter playback.
 */
package com.melsatia.zxxx.live;

public class BjPlayBackBean {

    private String appliveid;
    private int code;
    private String private_domain;
    private String token;

    public String getAppliveid() {
        return appliveid;
    }

    public int getCode() {
        return code;
    }

    public String getPrivate_domain() {
        return private_domain;
    }

    public String getToken() {
        return token;
    }
}
