package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platform enum (Umeng share is not served). */
public enum SHARE_MEDIA {
    WEIXIN
}
