package com.baijiayun.livecore.context;

/** Stand-in for the Baijiayun live SDK constants (the SDK is not on Maven Central). */
public class LPConstants {
    public enum LPUserType {
        Student
    }
}
