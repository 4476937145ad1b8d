/*
 * Daily check-in screen: a list of earlier days below a header that shows the user's summary and
 * today's quiz. onResume decides what to refresh. When logged in, it reloads if type is -1 or 1;
 * if type is 2 it only unlocks the remembered row, and only when the "everyDayShowDialog" flag in
 * MMKV is set. When logged out, it reloads and writes fixed header texts. getNetData fills the
 * header and the list, binds the header button to open today's quiz in AnswerActivity, and shows
 * the check-in share dialog when that flag is set, clearing the flag. Tapping a locked row opens
 * the lock dialog, whose share action sets type to 2, and a scroll listener fades in the toolbar
 * background.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsatia.zxxx.activity.answer.AnswerActivity;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.EveryDayAdapter;
import com.melsatia.zxxx.bean.EveryDayBean;
import com.melsatia.zxxx.dialog.DaKaShareDialog;
import com.melsatia.zxxx.dialog.EveryDayLockDialog;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

public class EveryDayActivity extends BaseActivity {
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    /**
     * Header views. initHeadView finds them in the separately inflated header; they are not bound
     * from the activity layout.
     */
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvDayNumber;
    private TextView tvCyNumber;
    private TextView tvDkTitle;
    private ProgressBar progress;
    private TextView tvContent;
    private TextView tvDkButton;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.fl_bar)
    FrameLayout mFlBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private EveryDayAdapter mEveryDayAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * 用于标识是何操作，-1：默认值（每日打卡），1：每日打卡，2：每日一练
     */
    private int type = -1;
    private DaKaShareDialog mDaKaShareDialog;
    private EveryDayLockDialog mEveryDayLockDialog;

    /**
     * Data index (headers not counted) of the row whose lock dialog was opened last. onResume and
     * the share result read it.
     */
    private int position;

    private UMShareListener mUmShareListener;

    @Override
    public void initView() {
        setContentView(R.layout.activity_every_day);
    }

    @Override
    public void initData() {
        StatusBarUtil.setTransparentForWindow(mActivity);
        StatusBarUtil.setTitleBar(mActivity, mViewBg);
        mTvTitle.setText("每日打卡");

        mEveryDayAdapter = new EveryDayAdapter();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.setAdapter(mEveryDayAdapter);

        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params; it is then added to the adapter as a header.
        View headView = getLayoutInflater().inflate(R.layout.layout_every_day_head, mRvList, false);
        initHeadView(headView);
        mEveryDayAdapter.addHeaderView(headView);
        // The background starts fully transparent, and the scroll listener raises its alpha as the
        // header scrolls away.
        mViewBg.setAlpha(0f);

        mEveryDayAdapter.addChildClickViewIds(R.id.tv_dk_button);
        // position1 is the row's index in the adapter data. Only a logged-in tap on a row whose
        // getIs_logs() is 0 opens the lock dialog; every other tap does nothing.
        mEveryDayAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            if (isLogin()) {
                EveryDayBean.DataBean item = mEveryDayAdapter.getItem(position1);
                if (item != null && item.getIs_logs() == 0) {
                    //显示分享，跳转答题界面
                    position = position1;
                    mEveryDayLockDialog.showDialog(this, "lock");
                }
            }
        });

        mRvList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            private int mDistanceY;

            @Override
            public void onScrollChanged() {
                // Position 0 is the header. While it is visible, child 0 is the header, and its
                // negative top is the distance scrolled.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    //第一项顶部已滑出的距离
                    mDistanceY = -mRvList.getChildAt(0).getTop();
                    int dpToPx = DensityUtils.dpToPx(mActivity, 50f);//调节灵敏度，此处不能为0，否则分母不合法
                    if (mDistanceY <= dpToPx) {
                        // Alpha grows linearly over the first 50 dp. For example, at density 3, 50
                        // dp is 150 px, so a 60 px scroll gives 60 / 150 = 0.4, and anything past
                        // 150 px gives 1.
                        float alpha = (float) mDistanceY / dpToPx;
                        mViewBg.setAlpha(alpha);
                    } else {
                        mViewBg.setAlpha(1f);
                    }
                } else {
                    // Once the header has left the screen the background stays opaque. The check
                    // avoids setting the same alpha on every scroll event.
                    if (mViewBg.getAlpha() != 1f) {
                        mViewBg.setAlpha(1f);
                    }
                }
            }
        });

        mUmShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // After a share result, waits 500 ms; then, only when type is 2, it opens the quiz
                // for the remembered row's day.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 2) {
                            //每日一练点击
                            EveryDayBean.DataBean item = mEveryDayAdapter.getItem(position);
                            if (item != null) {
                                Intent intent = new Intent(mActivity, AnswerActivity.class);
                                intent.putExtra("title", "每日打卡");
                                intent.putExtra("day", item.getDay_time_stamp());
                                intent.putExtra("answerType", 4);
                                startActivity(intent);
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        // Pull gestures are off; onResume reloads the content instead.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        findViewById(R.id.iv_back).setOnClickListener(v -> clickBack());

        mDaKaShareDialog = new DaKaShareDialog();
        mDaKaShareDialog.shareClick(() -> {
            ToastUtils.s(EveryDayActivity.this, "该功能暂未开通");
        });
        mEveryDayLockDialog = new EveryDayLockDialog();
        // type is set to 2 before the toast, so the next onResume takes the unlock branch instead
        // of reloading.
        mEveryDayLockDialog.setShowShareInterface(() -> {
            type = 2;
            ToastUtils.s(EveryDayActivity.this, "该功能暂未开通");
        });
    }

    /**
     * 初始化头布局
     */
    private void initHeadView(View headView) {
        ivHead = headView.findViewById(R.id.iv_head);
        tvName = headView.findViewById(R.id.tv_name);
        tvDayNumber = headView.findViewById(R.id.tv_day_number);
        tvCyNumber = headView.findViewById(R.id.tv_cy_number);
        tvDkTitle = headView.findViewById(R.id.tv_dk_title);
        progress = headView.findViewById(R.id.progress);
        tvContent = headView.findViewById(R.id.tv_content);
        tvDkButton = headView.findViewById(R.id.tv_dk_button);
    }

    /**
     * 请求网络数据
     */
    private void getNetData() {
        Observable<BaseHttpResult<EveryDayBean>> networkData = mApi.getEveryDayData(getUserId_2(), getProjectId());
        mHttpUtil.getNetData(mProvider, networkData, new LoadDialogObserver<BaseHttpResult<EveryDayBean>>() {
            @Override
            public void onNext(BaseHttpResult<EveryDayBean> t) {
                EveryDayBean list = t.getList();
                // Avatar, name and streak figures are filled from MMKV and the response only when
                // logged in. Otherwise these views keep their defaults, and onResume writes a
                // fixed name text.
                if (isLogin()) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    String nickname = mmkv.getString("nickname", "");
                    String user_head = mmkv.getString("user_head", "");

                    Glide.with(mActivity).load(user_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                    tvName.setText(nickname);
                    tvDayNumber.setText(String.format("坚持练习 %s 天", list.getAll_logs()));
                    tvCyNumber.setText(String.format("超过 %s 的学员", list.getBefore()));
                }

                EveryDayBean.TodayBean today = list.getToday();
                tvDkTitle.setText(today.getTitle());
                tvContent.setText(String.format("%s人已考试", today.getPeople_count()));
                // The bar has five steps and shows how many questions were answered. For example,
                // 3 right and 1 wrong give 4 of 5.
                progress.setMax(5);
                progress.setProgress(today.getRight_count() + today.getWrong_count());

                // getLogs() equal to 1 marks today as done and shows the grey button; any other
                // value shows the active blue button.
                if (today.getLogs() == 1) {
                    tvDkButton.setText("已签到");
                    tvDkButton.setTextColor(ContextCompat.getColor(mActivity, R.color.colorMrdkGray));
                    tvDkButton.setBackgroundResource(R.drawable.bg_mrdk_gray);
                } else {
                    tvDkButton.setText("立即打卡");
                    tvDkButton.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    tvDkButton.setBackgroundResource(R.drawable.bg_thlx_blue);
                }

                mEveryDayAdapter.setList(list.getData());

                //立即打卡点击
                tvDkButton.setOnClickListener(v -> {
                    // The listener is rebound on each load and captures that response's today. A
                    // tap opens the quiz only when today is not done, and it sets type to 1 so
                    // that returning to the screen reloads it.
                    if (isLogin()) {
                        if (today.getLogs() != 1) {
                            Intent intent = new Intent(mActivity, AnswerActivity.class);
                            intent.putExtra("title", "每日打卡");
                            intent.putExtra("day", today.getDay_time_stamp());
                            intent.putExtra("answerType", 4);
                            startActivity(intent);
                            type = 1;
                        }
                    } else {
                        Toast.makeText(mActivity, "登录后，开始打卡", Toast.LENGTH_SHORT).show();
                    }
                });

                // The flag is cleared before the dialog shows, so one set flag yields one dialog.
                // The streak count from the response is passed as "day".
                boolean isShow = MMKV.defaultMMKV().getBoolean("everyDayShowDialog", false);
                if (isShow) {
                    MMKV.defaultMMKV().encode("everyDayShowDialog", false);
                    Bundle bundle = new Bundle();
                    bundle.putInt("day", list.getAll_logs());
                    mDaKaShareDialog.setArguments(bundle);
                    mDaKaShareDialog.showDialog(EveryDayActivity.this, "dk");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read up front but used only in the type-2 branch.
        boolean isShow = MMKV.defaultMMKV().getBoolean("everyDayShowDialog", false);
        if (isLogin()) {
            // Both -1 (first display) and 1 (after starting today's quiz) lead to a full reload.
            if (type == 1 || type == -1) {
                getNetData();
            } else if (type == 2) {
                // Clearing the flag first makes the row unlock happen once per set flag. The row
                // is marked done locally, without a request.
                if (isShow) {
                    //修改锁
                    MMKV.defaultMMKV().encode("everyDayShowDialog", false);
                    EveryDayBean.DataBean item = mEveryDayAdapter.getItem(position);
                    if (item != null) {
                        item.setIs_logs(1);
                        // notifyItemChanged takes an adapter position, which counts header views.
                        // For example, data index 2 with one header becomes 3.
                        mEveryDayAdapter.notifyItemChanged(position + mEveryDayAdapter.getHeaderLayoutCount());
                    }
                }
            }
        } else {
            // The request is asynchronous, so these texts are set first. When the response
            // arrives, it replaces tvDkTitle with today's title.
            getNetData();
            tvDkTitle.setText("每日一练");
            tvName.setText("您还没有登录");
        }
    }
}
