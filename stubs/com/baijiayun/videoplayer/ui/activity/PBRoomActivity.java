package com.baijiayun.videoplayer.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.lanririo.mapp.R;

/**
 * Stand-in for the Baijiayun playback room screen (the SDK is not on Maven Central and its player
 * needs native code): a plain screen with the room's title bar, info, tabs and timer views; the
 * video itself is not rebuilt. initCustom() and requestLayout(boolean) are the hooks subclasses
 * extend; the room lays out for classing (full screen) in landscape, and a turn recreates the
 * screen. The room supplies its own title bar, so the window has none.
 */
public class PBRoomActivity extends AppCompatActivity {
    protected boolean isLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(R.layout.activity_pb_room_stub);
        initCustom();
        requestLayout(isLandscape);
    }

    public void initCustom() {
    }

    protected void requestLayout(boolean isClassing) {
    }
}
