/*
 * Base for the app's fragments. onCreateView inflates the layout id from setContentView(), binds
 * ButterKnife, fetches the shared Api and HttpUtil, then calls initData; the root view is cached,
 * so later onCreateView calls reuse it and skip all of this. onResume, onHiddenChanged and
 * setUserVisibleHint all funnel into lazyLoad, which fires initLazyData at most once per instance.
 * Helpers read the login flag, user id and project id from the default MMKV store and open screens
 * through mContext. mProvider lets subclasses tie HttpUtil requests to this fragment's lifecycle.
 */
package com.melsatia.zxxx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mmkv.MMKV;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.net.Api;
import com.melsatia.zxxx.net.NetWorkManager;
import com.yuluzhongde.network.http.HttpUtil;

/**
 * Inflates setContentView(), binds it with ButterKnife and runs initData() once per instance;
 * initLazyData() runs once, the first time the page is resumed, shown and visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Lifecycle provider that subclasses pass to HttpUtil.getNetData, so their requests follow
     * this fragment's lifecycle events.
     */
    protected final LifecycleProvider<Lifecycle.Event> mProvider = AndroidLifecycle.createLifecycleProvider(this);

    protected Api mApi;
    protected HttpUtil mHttpUtil;
    /**
     * Set in onAttach; every Intent, Toast and dialog built here uses it, so the helpers need the
     * fragment to be attached first.
     */
    protected Context mContext;

    private View mRootView;
    private Unbinder mUnbinder;
    /**
     * Set once initLazyData has run and never reset, so the lazy load stays one-shot even when the
     * cached view is shown again.
     */
    private boolean mLazyLoaded;

    public abstract int setContentView();

    protected abstract void initData();

    protected void initLazyData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept when a pager destroys it, so initData never runs twice.
        if (mRootView != null) {
            // The cached view may still hang in the container it got before; it is detached first,
            // because a view that already has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        // Inflates without attaching (false), leaving it to the fragment machinery to add the view
        // to the container.
        mRootView = inflater.inflate(setContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mApi = NetWorkManager.getApiService();
        mHttpUtil = HttpUtil.getInstance();
        // Runs after ButterKnife binding and after mApi and mHttpUtil are set, so subclasses can
        // use bound views and the network helpers inside initData.
        initData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume covers the first display. The two callbacks below cover pages shown later with
        // show/hide or a pager, where onResume may already have passed while the page was hidden.
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume, onResume will make this call itself, so only the already-resumed case is
        // handled here.
        if (!hidden && isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // All four conditions must hold. For example, an off-screen pager page has
        // getUserVisibleHint false, so its load waits for setUserVisibleHint(true). A hidden tab
        // waits for onHiddenChanged(false).
        if (!mLazyLoaded && mRootView != null && !isHidden() && getUserVisibleHint()) {
            mLazyLoaded = true;
            initLazyData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // The field is nulled after unbinding because a ButterKnife Unbinder throws if it is
            // unbound a second time.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public String getProjectId() {
        // Returns an empty string when the key was never stored; getUserId and isLogin likewise
        // fall back to "" and false.
        return MMKV.defaultMMKV().getString("projectid", "");
    }

    public String getUserId() {
        return MMKV.defaultMMKV().getString("uid", "");
    }

    public boolean isLogin() {
        return MMKV.defaultMMKV().getBoolean("isLogin", false);
    }

    public void GotoActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * Shows msg as a short toast, then opens the login screen without asking.
     */
    public void skipLogin(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /** Asks a guest to log in; "去登录" opens the login screen. */
    public void loginShowDialog(String msg) {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", (dialog, which) -> startActivity(new Intent(mContext, LoginActivity.class)))
                .show();
    }

    /**
     * Sets all four durations to zero and turns off change animations, so item updates redraw
     * without a fade. The cast holds for RecyclerView's default DefaultItemAnimator, which extends
     * SimpleItemAnimator.
     */
    public void closeDefaultAnimator(RecyclerView recycle) {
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
     * Turns off only the change cross-fade; add, move and remove animations keep their durations.
     */
    public void closeDefaultAnimator2(RecyclerView recycle) {
        RecyclerView.ItemAnimator itemAnimator = recycle.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
