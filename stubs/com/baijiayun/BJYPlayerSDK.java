package com.baijiayun;

/** Stand-in for the Baijiayun player SDK settings (the SDK is not on Maven Central). */
public class BJYPlayerSDK {
    public static String CUSTOM_DOMAIN;
}
