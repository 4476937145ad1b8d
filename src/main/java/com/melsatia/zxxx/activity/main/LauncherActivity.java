package com.melsatia.zxxx.activity.main;

import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;

/**
 * Launcher: the guide until its skip button has written "init", then the main screen.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        skipActivity(MMKV.defaultMMKV().getBoolean("init", false) ? MainActivity.class : GuideActivity.class);
    }

}
