package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush client (not served; push is a service not rebuilt): records nothing. */
public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
