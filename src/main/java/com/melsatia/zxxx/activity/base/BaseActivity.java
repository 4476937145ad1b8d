/*
 * Base screen for this app's activities. onCreate runs the subclass's initView, then ButterKnife
 * binding, network helpers, optional toolbar setup and finally initData, so subclasses can rely on
 * that order. The activity is registered with ActivityUtils on create and removed on destroy;
 * mActivity mirrors this from create until destroy. Helpers cover navigation through
 * SkipActivityInterface, values kept in MMKV, the keyboard, the navigation bar height,
 * RecyclerView animators and analytics calls around resume and pause.
 */
package com.melsatia.zxxx.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.net.NetWorkManager;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.http.HttpUtil;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.lanririo.mapp.R;

public abstract class BaseActivity extends AppCompatActivity implements SkipActivityInterface {

    /**
     * Lifecycle provider tied to this activity, created as the object is constructed.
     */
    protected final LifecycleProvider<Lifecycle.Event> mProvider = AndroidLifecycle.createLifecycleProvider(this);

    public Api mApi;
    public Activity mActivity;
    protected HttpUtil mHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so subclasses can already use mActivity there.
        mActivity = this;
        ActivityUtils.create().addActivity(this);

        initView();
        // ButterKnife looks views up in the activity's current content, so binding must come after
        // initView.
        ButterKnife.bind(this);
        mApi = NetWorkManager.getApiService();
        mHttpUtil = HttpUtil.getInstance();


        //设置toolbar
        mToolbar = findViewById(R.id.toolbar);
        // Toolbar setup runs only when the layout holds R.id.toolbar; such a layout must also hold
        // tv_title and iv_back, which are looked up here without checks.
        if (mToolbar != null){
            StatusBarUtil.setDarkMode(this);
            mTvTitle = findViewById(R.id.tv_title);
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null){
                actionBar.setDisplayShowTitleEnabled(false);
            }
            // The back icon calls clickBack, so subclasses can override clickBack to change what
            // back does.
            findViewById(R.id.iv_back).setOnClickListener(view -> clickBack());
        }
        // Below API 23 the status bar is colored black through StatusBarUtil, with 30 passed as
        // its last argument.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) StatusBarUtil.setColor(this, Color.BLACK,30);
        // initData runs last, after mApi and mHttpUtil are set.
        initData();
        getAndroiodScreenProperty();
    }


    //手机信息相关－－－－－－－－－－－－－－－－－
    public void getAndroiodScreenProperty() {
        getTestDeviceInfo(mActivity);
    }
    /**
     * Returns a two-element array holding the device id and then the MAC address. Both entries
     * stay null when context is null; any exception is caught, which leaves every entry not yet
     * filled as null.
     */
    public  static  String[] getTestDeviceInfo(Context context) {
        String[] devInfos = new String[2];
        if (context!=null) {
            try {
                devInfos[0] = DeviceConfig.getDeviceIdForGeneral(context);
                devInfos[1] = DeviceConfig.getMac(context);
                Log.d("TAG",devInfos[0]+"---"+devInfos[1]);
            }catch (Exception e){
            }
        }
        return devInfos;
    }


    //手机信息相关－－－－－－－－－－－－－－－－－

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the list that onCreate added it to.
        ActivityUtils.create().finishActivity(this);
        mActivity = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    public abstract void initView();

    public abstract void initData();

    public Toolbar mToolbar;
    public TextView mTvTitle;

    public String getProjectId(){
        // MMKV keys are shared with whatever code stores them; a missing key gives an empty
        // string.
        return MMKV.defaultMMKV().getString("projectid","");
    }

    public String getUserId_2(){
        return MMKV.defaultMMKV().getString("uid","");
    }

    public boolean isLogin(){
        // A missing key counts as logged out.
        return MMKV.defaultMMKV().getBoolean("isLogin",false);
    }

    public void setTitle(String title){mTvTitle.setText(title);}

    @Override
    public void skipActivity(Class<?> cls) {
        showActivity(cls);
        // Starts the target first and then finishes this activity, so it leaves the back stack.
        this.finish();
    }

    @Override
    public void skipActivity(Intent intent) {
        showActivity(intent);
        this.finish();
    }

    @Override
    public void skipActivity(Class<?> cls, Bundle bundle) {
        showActivity(cls, bundle);
        this.finish();
    }

    @Override
    public void showActivity(Class<?> cls) {
        // After onDestroy mActivity is null, so this overload then starts nothing.
        if (mActivity != null) {
            Intent intent = new Intent();
            intent.setClass(mActivity, cls);
            startActivity(intent);
        }
    }

    @Override
    public void showActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Unlike the overload that takes only a class, this one does not check mActivity.
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    /**
     * Shows the message and opens LoginActivity while this activity stays open.
     */
    public void skipLogin(String msg){
        Toast.makeText(mActivity,msg,Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public int getNavigationBarHeight() {
        Resources resources = getResources();
        // A returned id of 0 means the system has no such dimension, and the method then returns
        // 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public void clickBack(){
        finish();
    }


    @Override

    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

//     系统版本在5.0~7.1之间时,清除uiMode中的夜间模式位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // Clears only the night bits and keeps the type bits; for example, 0x21 (night yes
            // plus normal type) & ~0x30 gives 0x01, leaving the night mode undefined.
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        }

        super.applyOverrideConfiguration(overrideConfiguration);

    }

    /**
     * 关闭默认动画
     * @param recycle
     */
    public void closeDefaultAnimator(RecyclerView recycle) {
        // Zeroing all four durations makes item changes apply at once. The animator is cast to
        // SimpleItemAnimator, so it must be one.
        RecyclerView.ItemAnimator itemAnimator = recycle.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 闪烁问题
     * @param recycle
     */
    public void closeDefaultAnimator2(RecyclerView recycle) {
        // Turns off only change animations and leaves add, move and remove animations running.
        RecyclerView.ItemAnimator itemAnimator = recycle.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so analytics sees each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
