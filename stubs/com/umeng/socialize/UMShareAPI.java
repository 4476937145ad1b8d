package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share (not served; the WeChat sign-in service is not rebuilt): records
 * nothing, and a sign-in request reports that WeChat is not installed.
 */
public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new Throwable("WeChat is not installed"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
