package com.melsatia.zxxx.activity.user;

import android.net.Uri;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.main.MainActivity;
import com.melsatia.zxxx.view.MyVideoView;
import com.lanririo.mapp.R;

/**
 * Intro video shown after a WeChat login when the server asks for it; it ends (or is skipped)
 * into the main screen.
 */
public class LivetvActivity extends BaseActivity {

    private MyVideoView mVideoView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_livetv);
    }

    @Override
    public void initData() {
        mVideoView = findViewById(R.id.video);
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dengluvideo));
        mVideoView.setOnCompletionListener(mp -> skipActivity(MainActivity.class));
        mVideoView.start();
        findViewById(R.id.tv_skip).setOnClickListener(v -> skipActivity(MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
