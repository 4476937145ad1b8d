package com.baijiayun.livecore;

/** Stand-in for the Baijiayun live SDK settings (the SDK is not on Maven Central). */
public class LiveSDK {
    public static String customEnvironmentPrefix;
}
