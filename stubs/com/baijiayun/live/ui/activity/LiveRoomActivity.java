package com.baijiayun.live.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanririo.mapp.R;

/**
 * Stand-in for the Baijiayun live room screen (the SDK is not on Maven Central and its player needs
 * native code): a plain screen with the room's timer view; the live stream itself is not rebuilt.
 * initCustom() is the hook subclasses extend, called once the content view is set.
 */
public class LiveRoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_stub);
        initCustom();
    }

    public void initCustom() {
    }
}
