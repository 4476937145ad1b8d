/*
 * Plays a video from a URL in MyVideoView with standard media controls. Subclasses reuse the
 * layout and controls and call play with a URL of their own. play ignores null, so when the "url"
 * extra is absent the view stays idle. Playback stops in onDestroy.
 */
package com.melsatia.zxxx.activity.my;

import android.net.Uri;
import android.widget.MediaController;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.view.MyVideoView;
import com.lanririo.mapp.R;

/**
 * Plays the video at extra "url", titled by extra "title".
 */
public class VideoActivity extends BaseActivity {

    private MyVideoView mVideoView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video);
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"));
        mVideoView = findViewById(R.id.video);
        mVideoView.setMediaController(new MediaController(this));
        play(getIntent().getStringExtra("url"));
    }

    /**
     * A hook for subclasses. A null url leaves the view as it is.
     */
    protected void play(String url) {
        if (url != null) {
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback when the screen is destroyed.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
