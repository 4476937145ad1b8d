/*
 * Times how long a live-room screen stays in the foreground and, when the screen is destroyed, can
 * report that time to the server. initCustom reads the room id from the intent and sets up the API
 * and HTTP helpers. onResume and onPause call startCounter and pauseCounter, which use a
 * Chronometer to carry the running total in recordingTime across pauses. onDestroy stops the timer
 * and sends the total in seconds, with user and project ids from MMKV, but only when the intent's
 * recordType is 1.
 */
package com.melsatia.zxxx.activity.live;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.tencent.mmkv.MMKV;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.net.NetWorkManager;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.network.http.HttpUtil;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

public class BjLiveActivity extends LiveRoomActivity {
    public Api mApi;
    protected HttpUtil mHttpUtil;

    protected final LifecycleProvider<Lifecycle.Event> mProvider = AndroidLifecycle.createLifecycleProvider(this);


    private String lives_id;
    private Chronometer mTime;
    /**
     * Milliseconds of foreground time summed over resume/pause spans; pauseCounter is the only
     * method that writes it.
     */
    private long recordingTime = 0L;

    @Override
    public void initCustom() {
        super.initCustom();
        ActivityUtils.create().addActivity(this);
        lives_id = getIntent().getStringExtra("id");
        mApi = NetWorkManager.getApiService();
        mHttpUtil = HttpUtil.getInstance();
        StatusBarUtil.setDarkMode(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, Color.BLACK);
        }
        mTime = findViewById(R.id.tv_time);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTime.stop();
        // The extra defaults to 0 when absent, so a report is sent only when the caller explicitly
        // passes 1.
        int recordType = getIntent().getIntExtra("recordType", 0);

        if (recordType == 1) {
            String courseid = getIntent().getStringExtra("courseid");
            // onPause has already run by now, so this is the full total; e.g. 90500 ms becomes
            // 90.5 and is sent as the string "90.5".
            float time = recordingTime / 1000f;
            Log.e("TAG", "页面停留了" + time + "秒");
            Observable observable = mApi.getRecord(getUserId_2(), getProjectId(), lives_id, String.valueOf(time), recordType, courseid);
            mHttpUtil.getNetData2(observable, new LoadDialogObserver<BaseHttpResult>() {
                @Override
                public void onNext(BaseHttpResult result) {
                    Log.e("TAG", result.getMsg());
                }
            });
        } else {
            Log.e("TAG", "ignore");
        }
        // Pairs with the addActivity call in initCustom.
        ActivityUtils.create().finishActivity(this);
    }

    public String getProjectId() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.getString("projectid", "");
        return mmkv.getString("projectid", "");
    }

    public String getUserId_2() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Both MMKV lookups fall back to an empty string when the key was never stored.
        return mmkv.getString("uid", "");
    }

    public void startCounter() {
        if (mTime != null) {
            // Moving the base back by the saved total makes the clock continue from it; e.g. 30000
            // ms saved with elapsedRealtime at 100000 gives base 70000, so the display resumes at
            // 0:30.
            mTime.setBase(SystemClock.elapsedRealtime() - recordingTime);
            mTime.start();
        }
    }

    public void pauseCounter() {
        if (mTime != null) {
            mTime.stop();
            // Time since the base equals the previous total plus the span that just ended.
            recordingTime = SystemClock.elapsedRealtime() - mTime.getBase();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCounter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseCounter();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        //API 21-25: clear the night-mode bits of uiMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.uiMode = overrideConfiguration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
