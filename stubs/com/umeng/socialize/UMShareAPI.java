package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share (not served; the WeChat sign-in service is not rebuilt): records
 * nothing, and a sign-in request authorises the one WeChat account of this device below.
 */
public class UMShareAPI {
    static final String WX_UNIONID = "wx-local-unionid";
    static final String WX_NAME = "微信用户";
    static final String WX_ICON = "~/img/head0.png";

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", WX_UNIONID);
        account.put("name", WX_NAME);
        account.put("iconurl", WX_ICON);
        listener.onComplete(platform, 0, account);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
