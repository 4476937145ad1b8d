package com.umeng.socialize;

/** Stand-in for Umeng share's settings (Umeng share is not served): records nothing. */
public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
