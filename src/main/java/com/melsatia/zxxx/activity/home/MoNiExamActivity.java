/*
 * Shows simulated exam papers filtered by a category menu, loading both over the network.
 * Pull-to-refresh, which initData starts once automatically, runs getNetData for the list and
 * getMenuNetData for the menu. Picking a menu entry stores its id in category, reloads the list
 * and fades the menu out. Tapping an unlocked paper opens SmartExamActivity with its id. A locked
 * one (is_share 0) opens the share-unlock dialog for a logged-in user, and the share listener's
 * result callback runs unlockAnswer for the position saved at tap time.
 */
package com.melsatia.zxxx.activity.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsatia.zxxx.activity.answer.SmartExamActivity;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.LiNianZhenTiListMenuAdapter;
import com.melsatia.zxxx.adapter.MoNiExamListAdapter;
import com.melsatia.zxxx.bean.OnlinePracticeBean;
import com.melsatia.zxxx.bean.OnlinePracticeListBean;
import com.melsatia.zxxx.bean.SimulatorBean;
import com.melsatia.zxxx.dialog.AnswerLockTipsDialog;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.List;

public class MoNiExamActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_menu)
    RecyclerView mRlMenu;
    @BindView(R.id.tv_down)
    TextView mTvDown;
    private MoNiExamListAdapter moNiExamListAdapter;

    //筛选条件
    private String c_type;
    private LiNianZhenTiListMenuAdapter liNianZhenTiListMenuAdapter;

    /**
     * Two 300 ms fades, reused for every opening and closing of the menu; closeMenu sets a new
     * listener on disappearAnimation each time it runs.
     */
    private AlphaAnimation appearAnimation, disappearAnimation;

    /**
     * Filter id sent with each list request; it starts as the "category" extra and is replaced by
     * the id of the chosen menu entry.
     */
    private String category;
    /**
     * Position of the locked paper a logged-in user last tapped; unlockAnswer reads it later, so
     * it must be set before the share result arrives.
     */
    private int layoutPosition;
    private UMShareListener mUmShareListener;
    private AnswerLockTipsDialog answerLockTipsDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mo_ni_exam);
    }

    @Override
    public void initData() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        moNiExamListAdapter = new MoNiExamListAdapter();
        mRvList.setAdapter(moNiExamListAdapter);
        moNiExamListAdapter.setOnItemClickListener((adapter, view, position) -> {
            OnlinePracticeBean item = moNiExamListAdapter.getItem(position);

            // is_share 0 marks a locked paper; any other value opens the paper directly.
            if (item.getIs_share() == 0) {
                if (isLogin()) {
                    // Saved now because unlockAnswer runs later, after the share, and needs to
                    // know which row to unlock.
                    layoutPosition = position;
                    answerLockTipsDialog.showDialog(this, "dialog");
                } else {
                    skipLogin("您还没有登录，登录之后才可分享解锁");
                }
            } else {
                Intent intent = new Intent(mActivity, SmartExamActivity.class);
                intent.putExtra("id", item.getId());
                showActivity(intent);
            }
        });

        liNianZhenTiListMenuAdapter = new LiNianZhenTiListMenuAdapter();
        mRlMenu.setLayoutManager(new LinearLayoutManager(this));
        mRlMenu.setAdapter(liNianZhenTiListMenuAdapter);
        liNianZhenTiListMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            liNianZhenTiListMenuAdapter.setSelectPost(position);
            SimulatorBean item = liNianZhenTiListMenuAdapter.getItem(position);
            if (item != null) {
                // Example: an entry with id 12 makes category "12", which the getNetData call just
                // below sends as the filter.
                category = item.getId() + "";
                mTvDown.setText(item.getName());
                getNetData();

                closeMenu();
            }
        });

        // Zero durations and no change animations make the highlight moved by setSelectPost redraw
        // at once instead of cross-fading.
        mRlMenu.getItemAnimator().setAddDuration(0);
        mRlMenu.getItemAnimator().setChangeDuration(0);
        mRlMenu.getItemAnimator().setMoveDuration(0);
        mRlMenu.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRlMenu.getItemAnimator()).setSupportsChangeAnimations(false);


        appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(300);
        disappearAnimation = new AlphaAnimation(1, 0);
        disappearAnimation.setDuration(300);

        // A tap on the menu (released within 5 px of where it was pressed) closes it; a drag does
        // not. Returning false always leaves the event to the list, so item clicks still fire.
        mRlMenu.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP && v.getId() != 0) {
                if (Math.abs(downX - event.getX()) > 5 || Math.abs(downY - event.getY()) > 5) {
                    return false;
                }
                closeMenu();
            }
            return false;
        });

        // Each refresh reloads both the list and the menu, and each of their replies calls
        // finishRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getNetData();
            getMenuNetData();
        });
        mRefreshLayout.setEnableLoadMore(false);

        // The extras are read before autoRefresh below, because the refresh it starts sends c_type
        // and category in its request.
        c_type = getIntent().getStringExtra("c_type");
        category = getIntent().getStringExtra("category");
        String title = getIntent().getStringExtra("title");
        mTvDown.setText(title);

        mRefreshLayout.autoRefresh();

        // Only onResult does anything: it unlocks the paper at layoutPosition; start, error and
        // cancel are ignored.
        mUmShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                unlockAnswer();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        answerLockTipsDialog = new AnswerLockTipsDialog();
        // The dialog's share action currently only shows a toast saying the feature is not yet
        // available.
        answerLockTipsDialog.setShowShareInterface(() -> {
            ToastUtils.s(this, "该功能暂未开通");
        });
    }

    /**
     * A reply with code 1 replaces the whole list with its classify entries; any reply ends the
     * refresh. The "3" and "1" arguments are fixed for this screen.
     */
    private void getNetData() {
        Observable<BaseHttpResult<OnlinePracticeListBean>> answerSimulateList = mApi.getAnswerSimulateList(getUserId_2(), getProjectId(), 3 + "", c_type, category, 1 + "");
        mHttpUtil.getNetData(mProvider, answerSimulateList, new LoadDialogObserver<BaseHttpResult<OnlinePracticeListBean>>() {
            @Override
            public void onNext(BaseHttpResult<OnlinePracticeListBean> bean) {
                if (bean.getCode() == 1) {
                    OnlinePracticeListBean list = bean.getList();
                    moNiExamListAdapter.setList(list.getClassify());
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Press position of the last ACTION_DOWN on the menu; the touch listener compares the release
     * point with it to tell a tap from a drag.
     */
    private float downX;
    private float downY;


    /**
     * Loads the filter menu entries for type "3" and replaces the menu contents with them; the
     * reply code is not checked here.
     */
    private void getMenuNetData() {
        Observable<BaseHttpResult<List<SimulatorBean>>> answerSimulator = mApi.getAnswerSimulator(getProjectId(), "3");
        mHttpUtil.getNetData(mProvider, answerSimulator, new LoadDialogObserver<BaseHttpResult<List<SimulatorBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<SimulatorBean>> bean) {
                List<SimulatorBean> list = bean.getList();
                liNianZhenTiListMenuAdapter.setList(list);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.tv_down})
    public void onClick() {
        // The menu counts as closed only once it is GONE. During a fade-out it is still VISIBLE,
        // so a tap then calls closeMenu again.
        if (mRlMenu.getVisibility() == View.GONE) {
            mRlMenu.startAnimation(appearAnimation);
            mRlMenu.setVisibility(View.VISIBLE);
        } else {
            closeMenu();
        }
    }

    /**
     * The menu is set GONE only when the fade ends, so it stays visible and touchable for those
     * 300 ms.
     */
    private void closeMenu() {
        mRlMenu.startAnimation(disappearAnimation);
        disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRlMenu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Asks the server to unlock the paper at layoutPosition; when the reply code is 1, it marks
     * the bean as shared and redraws that row.
     */
    private void unlockAnswer() {
        OnlinePracticeBean onlinePracticeBean = moNiExamListAdapter.getItem(layoutPosition);
        Observable<BaseHttpResult> unlockAnswer = mApi.getUnlockAnswer(getUserId_2(), onlinePracticeBean.getId());
        mHttpUtil.getNetData(mProvider, unlockAnswer, new LoadDialogObserver<BaseHttpResult>(true) {
            @Override
            public void onNext(BaseHttpResult bean) {
                if (bean.getCode() == 1) {
                    onlinePracticeBean.setIs_share(1);
                    // Adapter positions count header views, so the header count is added; with one
                    // header, item 2 redraws adapter row 3.
                    moNiExamListAdapter.notifyItemChanged(layoutPosition + moNiExamListAdapter.getHeaderLayoutCount());
                }
            }
        });
    }
}
