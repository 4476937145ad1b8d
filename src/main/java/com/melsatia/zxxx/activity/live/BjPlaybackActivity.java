/*
 * Playback screen built on PBRoomActivity that fills a header (title, learner count) and a two-tab
 * pager from a live-info request, and times foreground viewing. initCustom binds views, reads
 * lives_id and type from the intent, and requests the info. The pager is built only if the
 * response code is 1. onResume and onPause accumulate foreground milliseconds in recordingTime
 * through the Chronometer, and onDestroy reports the total in seconds when recordType is 1.
 * requestLayout hides the app bar when isClassing is true and shows it collapsed otherwise.
 */
package com.melsatia.zxxx.activity.live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.mmkv.MMKV;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.melsatia.zxxx.bean.LiveInfoBean;
import com.melsatia.zxxx.fragment.PPTFragment;
import com.melsatia.zxxx.fragment.TeacherInfoFragment;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.net.NetWorkManager;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.network.http.HttpUtil;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课回放
 */
public class BjPlaybackActivity extends PBRoomActivity {
    public TextView tvPlaybackTitle;
    public TextView tvPlaybackNumber;
    public SlidingTabLayout slidingTab;
    public ViewPager viewPager;
    /**
     * startCounter, pauseCounter and onDestroy all check this for null before using it.
     */
    public Chronometer mTime;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;

    protected final LifecycleProvider<Lifecycle.Event> mProvider = AndroidLifecycle.createLifecycleProvider(this);

    public Api mApi;
    protected HttpUtil mHttpUtil;
    private String lives_id;
    /**
     * Foreground milliseconds summed across resume/pause spans; pauseCounter and stopCounter write
     * it.
     */
    private long recordingTime = 0L;


    @Override
    public void initCustom() {
        RelativeLayout root = findViewById(R.id.rl_root);
        appBarLayout = findViewById(R.id.appbar_layout);
        tvPlaybackTitle = findViewById(R.id.tv_playback_title);
        tvPlaybackNumber = findViewById(R.id.tv_playback_number);
        slidingTab = findViewById(R.id.sliding_tab);
        viewPager = findViewById(R.id.view_pager);
        mTime = findViewById(R.id.tv_time);
        // The id extra here is keyed "lives_id", and "type" is passed on to getLiveInfo.
        lives_id = getIntent().getStringExtra("lives_id");
        String lives_type = getIntent().getStringExtra("type");
        mApi = NetWorkManager.getApiService();
        mHttpUtil = HttpUtil.getInstance();
        ActivityUtils.create().addActivity(this);

        // The fragments are created before the request so the callback can give them arguments;
        // they reach the pager only once a successful response arrives.
        TeacherInfoFragment teacherInfoFragment = new TeacherInfoFragment();
        PPTFragment pptFragment = new PPTFragment();
        Observable observable = mApi.getLiveInfo("", lives_id, lives_type);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<LiveInfoBean>>() {
            @Override
            public void onNext(BaseHttpResult<LiveInfoBean> result) {
                // Only code 1 fills the screen; any other code leaves the header text unset and
                // the pager without an adapter.
                if (result.getCode() == 1) {
                    LiveInfoBean bean = result.getList();
                    tvPlaybackTitle.setText(bean.getTitle());
                    tvPlaybackNumber.setText(String.format("%s人正在学习", bean.getPeople_num()));
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", bean);

                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("data", bean);

                    // Both fragments get the same Bundle, so each reads the same LiveInfoBean
                    // under the key "data".
                    teacherInfoFragment.setArguments(bundle);
                    pptFragment.setArguments(bundle);

                    ArrayList<Fragment> fragments = new ArrayList<>();
                    fragments.add(teacherInfoFragment);
                    fragments.add(pptFragment);

                    // The titles follow the fragment list's order, so index 0 labels the teacher
                    // fragment and index 1 the PPT fragment.
                    List<String> titles = new ArrayList<>();
                    titles.add("讲师简介");
                    titles.add("课件");
                    FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments, titles);
                    viewPager.setAdapter(adapter);
                    slidingTab.setViewPager(viewPager);
                    // A limit of 3 is above the two pages, so neither page is dropped once it has
                    // been created.
                    viewPager.setOffscreenPageLimit(3);
                }
            }
        });

        StatusBarUtil.setDarkMode(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, Color.BLACK);
        }

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
            // In landscape the back arrow first returns to portrait, and only a press in portrait
            // closes the screen; isLandscape comes from the superclass.
            toolbar.setNavigationOnClickListener(view -> {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
            });
            toolbar.setNavigationIcon(R.mipmap.ic_back_black);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The report and the ActivityUtils release both happen only when the chronometer view was
        // found.
        if (mTime != null) {
            // recordingTime is the total that pauseCounter saved when the screen paused.
            int recordType = getIntent().getIntExtra("recordType", 0);
            String courseid = getIntent().getStringExtra("courseid");
            // e.g. 125000 ms gives 125.0, sent as "125.0".
            float time = recordingTime / 1000f;
            Log.e("TAG", "页面停留了" + time + "秒");

            if (recordType == 1) {
                Observable observable = mApi.getRecord(getUserId_2(), getProjectId(), lives_id, String.valueOf(time), recordType, courseid);
                mHttpUtil.getNetData2(observable, new LoadDialogObserver<BaseHttpResult>() {
                    @Override
                    public void onNext(BaseHttpResult result) {

                    }
                });
            } else {
                Log.e("TAG", "ignore");
            }
            ActivityUtils.create().finishActivity(this);
        }
    }

    public String getProjectId() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.getString("projectid", "");
        return mmkv.getString("projectid", "");
    }

    public String getUserId_2() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getString("uid", "");
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        //API 21-25: clear the night-mode bits of uiMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.uiMode = overrideConfiguration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    public void startCounter() {
        Log.e("TAG", "startCounter");
        if (mTime != null) {
            // Starts the clock from the saved total, so the display picks up where the last pause
            // left it.
            mTime.setBase(SystemClock.elapsedRealtime() - recordingTime);
            mTime.start();
        }
    }

    public void pauseCounter() {
        if (mTime != null) {
            mTime.stop();
            // Adds the span that just ended to the previous total.
            recordingTime = SystemClock.elapsedRealtime() - mTime.getBase();
        }
    }

    public void stopCounter() {
        // Reads the total from the base without stopping the chronometer.
        recordingTime = SystemClock.elapsedRealtime() - mTime.getBase();
        long time = System.currentTimeMillis();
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
    protected void requestLayout(boolean isClassing) {
        super.requestLayout(isClassing);
        // Skips the change when the app bar has not been bound.
        if (appBarLayout != null) {
            if (isClassing) {
                appBarLayout.setVisibility(View.GONE);
            } else {
                // Collapsing the app bar before making it visible means it reappears collapsed
                // rather than expanded.
                appBarLayout.setExpanded(false);
                appBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
