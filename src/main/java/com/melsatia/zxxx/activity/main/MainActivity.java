/*
 * Hosts the four bottom tabs (home, study, forum, my) in one content frame and switches between
 * them by showing and hiding, so the fragments stay added instead of being recreated. initView
 * builds the fragments and shows home first. It also asks for storage and camera permissions, sets
 * the push alias, and opens an ad page when the launching intent carries a "url" extra. initData
 * then creates the contract dialog and starts two requests: one shows that dialog when a contract
 * is unsigned, and the other fetches a popup whose tap goes through adSkipActivity to a live,
 * replay, web, mock-exam or purchase screen. An EventBus MainSwitch event selects the study tab,
 * and Back must be pressed twice within two seconds to exit.
 */
package com.melsatia.zxxx.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.activity.home.FreeActivity;
import com.melsatia.zxxx.activity.home.HomeAdDetailsActivity;
import com.melsatia.zxxx.activity.home.HotNewsDetailsActivity;
import com.melsatia.zxxx.bean.ContractStateBean;
import com.melsatia.zxxx.bean.HomeAdBean;
import com.melsatia.zxxx.bean.MainSwitch;
import com.melsatia.zxxx.dialog.ContractDialog;
import com.melsatia.zxxx.dialog.FeedBackDialog;
import com.melsatia.zxxx.fragment.BaseFragment;
import com.melsatia.zxxx.fragment.ForumFragment;
import com.melsatia.zxxx.fragment.HomeFragment2;
import com.melsatia.zxxx.fragment.MyFragment;
import com.melsatia.zxxx.fragment.StudyFragment;
import com.melsatia.zxxx.live.StartLiveRoom;
import com.melsatia.zxxx.live.StartPlayBackRoom;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.ActivityUtils;
import com.lanririo.mapp.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.rb_study)
    RadioButton mRbStudy;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_forum)
    RadioButton mRbForum;
    @BindView(R.id.rb_my)
    RadioButton mRbMy;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    private UMShareListener mUmShareListener;
    private HomeFragment2 mHomeFragment;
    private StudyFragment mStudyFragment;
    private ForumFragment mForumFragment;
    private MyFragment mMyFragment;
    /**
     * Holds the permission-request subscription so onDestroy can dispose it.
     */
    private Disposable subscribe;
    /**
     * The tab fragment now on screen; changeFragment compares against it and hides it on the next
     * switch. It stays null until the first switch.
     */
    protected BaseFragment mCurrentSupportFragment;
    private ContractDialog mContractDialog;
    /**
     * Latest popup ad from getDialogImg; the popup's tap handler reads its type and ids, so it
     * must be set before showDialog runs.
     */
    private HomeAdBean homeAdBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so MainSwitch events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mHomeFragment = new HomeFragment2();
        mStudyFragment = new StudyFragment();
        mForumFragment = new ForumFragment();
        mMyFragment = new MyFragment();

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkMode(this);
        // Before Android M the status bar is set to solid black on top of the transparent and
        // dark-mode settings above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, Color.BLACK);
        }

        // Home comes first; mCurrentSupportFragment is still null, so nothing is hidden.
        changeFragment(mHomeFragment, getSupportFragmentManager());

        // All four callbacks have empty bodies, so share events have no effect here.
        mUmShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        //申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from Android M on, so older versions skip the
            // dialog.
            showPermissionDialog();
        }

        //推送别名
        JPushInterface.setAlias(mActivity, 1000, getUserId_2());

        String url = getIntent().getStringExtra("url");
        // When the activity is started with a "url" extra, the ad detail page opens on top right
        // away and this activity stays underneath it.
        if (url != null) {
            Intent intent = new Intent(mActivity, HomeAdDetailsActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        // Logs a "home_project" analytics event titled with the stored project name, or with an
        // empty title when none is stored.
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        Map<String, String> map = new HashMap<>();
        map.put("title", projectName);
        MobclickAgent.onEvent(mActivity, "home_project", map);
    }

    @Override
    public void initData() {
        //初始化弹框
        mContractDialog = new ContractDialog();
        // The dialog is created before the requests so that the contract-state callback has
        // something to show.
        getContractState();
        getDialogImg();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 切换fragment
     *
     * @param targetFragment
     */
    public void changeFragment(BaseFragment targetFragment, FragmentManager fragmentManager) {
        // Reselecting the current tab does nothing. Otherwise one transaction adds the target on
        // first use, tagged with its class name, shows it if it is hidden, and hides the visible
        // previous tab. For example, home→study adds study and hides home; then study→home only
        // shows home and hides study.
        if (targetFragment.equals(mCurrentSupportFragment)) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.fl_content, targetFragment, targetFragment.getClass().getName());
        }
        if (targetFragment.isHidden()) {
            transaction.show(targetFragment);
        }
        if (mCurrentSupportFragment != null && mCurrentSupportFragment.isVisible()) {
            transaction.hide(mCurrentSupportFragment);
        }
        // The tab is recorded before commit, which runs asynchronously, so a fast second switch
        // already compares against the new tab.
        mCurrentSupportFragment = targetFragment;
        transaction.commit();
    }


    @OnClick({R.id.rb_home, R.id.rb_study, R.id.rb_forum, R.id.rb_my, R.id.iv_free})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                changeFragment(mHomeFragment, getSupportFragmentManager());
                break;
            case R.id.rb_study:
                changeFragment(mStudyFragment, getSupportFragmentManager());
                break;
            case R.id.rb_forum:
                changeFragment(mForumFragment, getSupportFragmentManager());
                break;
            case R.id.rb_my:
                changeFragment(mMyFragment, getSupportFragmentManager());
                break;
            // The free-entry image opens FreeActivity directly rather than swapping a tab.
            case R.id.iv_free:
                MMKV.defaultMMKV().getBoolean("isLogin", false);
                startActivity(new Intent(this, FreeActivity.class));
                break;
        }
    }


    /**
     * The explanation dialog appears only when all three permissions are missing. Any dialog
     * button starts the request, and its subscription is kept for disposal.
     */
    private void showPermissionDialog() {
        boolean noPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean noPermission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean noPermission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        if (noPermission && noPermission1 && noPermission2) {
            RxPermissions rxPermissions = new RxPermissions(this);
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("为了确保APP正常使用需要申请一些权限，相机用于拍照上传头像，存储用于存储应用数据。")
                    .positiveText("确定")
                    .onAny((dialog, which) ->
                            subscribe = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .subscribe(permission -> permission.booleanValue())
                    )
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityUtils.create().finishActivity(this);
        // Disposes a pending permission request so its callback does not outlive the activity.
        if (subscribe != null) {
            subscribe.dispose();
        }

    }

//------------------------------活动弹框------------------------

    /**
     * 查询是否有未签署的合同
     */
    private void getContractState() {
        // The contract dialog appears only when the code is 1 and unsign is 1; every other result
        // is ignored.
        Observable<BaseHttpResult<ContractStateBean>> contractState = mApi.getContractState(getUserId_2());
        mHttpUtil.getNetData(mProvider, contractState, new LoadDialogObserver<BaseHttpResult<ContractStateBean>>() {

            @Override
            public void onNext(BaseHttpResult<ContractStateBean> contractStateBean) {
                if (contractStateBean.getCode() == 1) {
                    if (contractStateBean.getList().getUnsign() == 1) {
                        //有新合同，展示弹框
                        mContractDialog.showDialog(MainActivity.this, "cd");
                    }
                }
            }

        });

    }


    /**
     * 监听切换到学习
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainSwitch(MainSwitch mainSwitch) {
        // The study radio button is checked first so the bottom bar matches the fragment shown
        // next; the event is delivered on the main thread.
        mRbStudy.setChecked(true);
        changeFragment(mStudyFragment, getSupportFragmentManager());
    }


    /**
     * Time of the last Back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mPressedTime = 0;

    @Override
    public void onBackPressed() {
        // Example: presses at 10000 ms and 11500 ms make the first show the hint and store 10000,
        // and the second, 1500 ms later, exits; a second press at 12500 ms would show the hint
        // again.
        long mNowTime = System.currentTimeMillis();//获取按键时间
        //比较两次按键时间差
        if ((mNowTime - mPressedTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mPressedTime = mNowTime;
        } else {
            super.onBackPressed();
        }
    }

    public void getDialogImg() {
        // The popup shows only when the code is 1, the ad is present, is_show is 1 and its image
        // URL is non-empty. The ad is kept in homeAdBean for the tap handler.
        Observable<BaseHttpResult<HomeAdBean>> splash = mApi.getSplash("7", getUserId_2(), getProjectId());
        mHttpUtil.getNetData(mProvider, splash, new LoadDialogObserver<BaseHttpResult<HomeAdBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeAdBean> homeAdBeanBaseHttpResult) {
                if (homeAdBeanBaseHttpResult.getCode() == 1) {
                    homeAdBean = homeAdBeanBaseHttpResult.getList();
                    if (homeAdBean != null) {
                        if (homeAdBean.getIs_show() == 1) {
                            String url = homeAdBean.getImg();
                            if (url != null && !url.isEmpty()) {
                                showDialog(url, homeAdBean.getUrl());
                            }
                        }
                    }
                }
            }

        });
    }


    public void showDialog(String imgUrl, String leadUrl) {
        // The network result can arrive after the screen is closing, so no dialog is shown then.
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        FeedBackDialog feedBackDialog = new FeedBackDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("url", leadUrl);
        feedBackDialog.setArguments(bundle);
        feedBackDialog.showDialog(MainActivity.this, "feed");
        // The listener is attached after showDialog. When the dialog returns a non-null value, the
        // tap is routed through adSkipActivity using the fields stored in homeAdBean.
        feedBackDialog.setFeedBackInterface(new FeedBackDialog.FeedBackInterface() {
            @Override
            public void feedBack(String value) {
                if (value != null) {
                    adSkipActivity(homeAdBean.getType(), homeAdBean.getArticle_id(), homeAdBean.getCourse_id(), homeAdBean.getUrl());
                }
            }
        });
    }

    /**
     * 弹框广告跳转
     *
     * @param type
     * @param id
     * @param courseId
     * @param url
     */
    private void adSkipActivity(int type, String id, String courseId, String url) {
        // Types 2 and 4 open a live room or a replay with source type 2. Types 5, 6 and 0 open web
        // pages with different titles, 7 opens mock exams and 8 opens the purchase page. Type 3
        // and unlisted types do nothing.
        switch (type) {
            case 2: //跳转直播
                skipCourse(1, id, 2, courseId);
                break;
            case 3:
                break;
            case 4: //跳转回放
                skipCourse(0, id, 2, courseId);
                break;
            case 5:  //跳转h5详情
                Intent intent = new Intent(mActivity, HotNewsDetailsActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 6:  //跳转h5详情
                Intent intent1 = new Intent(mActivity, HotNewsDetailsActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("title", "推送详情");
                startActivity(intent1);
                break;
            case 7:
                //跳转模考页面
                Intent intent2 = new Intent(mActivity, FreeActivity.class);
                // The id is a 1-based page number turned into a 0-based index, so id "3" opens
                // page 2; a non-numeric id throws NumberFormatException.
                intent2.putExtra("page", Integer.parseInt(id) - 1);
                startActivity(intent2);
                break;
            case 8:
                //跳购买页面
                Intent intent3 = new Intent(mActivity, CourseBuyListDetailActivity.class);
                intent3.putExtra("id", courseId);
                startActivity(intent3);
                break;
            case 0:
                Intent intent4 = new Intent(mActivity, HotNewsDetailsActivity.class);
                intent4.putExtra("url", url);
                intent4.putExtra("title", "活动详情");
                startActivity(intent4);
                break;
        }
    }


    /**
     * 判断是直播还是回放1是直播0是回放
     *
     * @param isLive
     * @param liveId
     * @param type
     * @param courseId
     */
    private void skipCourse(int isLive, String liveId, int type, String courseId) {
        if (isLive == 1) { //直播
            // Both branches hand off to the shared room launchers; the replay call passes empty
            // strings in its third and fourth arguments and passes no course id.
            StartLiveRoom.startLiveRoom(mActivity, liveId, type, getUserId_2(), courseId, mApi, mHttpUtil, mProvider);
        } else { //回放

            StartPlayBackRoom.startPlayBackRoom(mActivity, liveId, "", "", type, getUserId_2(), mApi, mHttpUtil, mProvider);
        }
    }


}
