/*
 * Shows the online practice screen: a header with the user's answer statistics and a continue
 * button, above a list of practice categories, each carrying its child items. initData builds the
 * adapter, header and empty view, fetches the statistics once, and prepares the share listener and
 * lock dialog. The first lazy load calls autoRefresh, whose listener fetches the category list.
 * Tapping share on a row stores that row's position in layoutPosition, which unlockAnswer later
 * reads. A saved answer record in MMKV, keyed by project id, decides whether the continue row is
 * visible.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melsatia.zxxx.activity.answer.AnswerActivity;
import com.melsatia.zxxx.adapter.OnlinePracticeAdapter;
import com.melsatia.zxxx.bean.AnswerUserInfoBean;
import com.melsatia.zxxx.bean.OnlinePracticeBean;
import com.melsatia.zxxx.bean.OnlinePracticeChildBean;
import com.melsatia.zxxx.bean.OnlinePracticeListBean;
import com.melsatia.zxxx.dialog.AnswerLockTipsDialog;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上练习
 */
public class OnlinePracticeFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private OnlinePracticeAdapter mOnlinePracticeAdapter;
    private TextView mTvEmpty;
    /**
     * Header views found in initHeadView and filled in by getAnswerUserInfo.
     */
    private TextView tvZql;
    private TextView tvIgnore2;
    private TextView tvYz;
    private TextView tvIgnore3;
    private TextView tvZts;
    private View viewIgnore6;
    private TextView tvContinue;


    private AnswerLockTipsDialog answerLockTipsDialog;

    private UMShareListener mUmShareListener;

    @Override
    protected void initData() {
        mOnlinePracticeAdapter = new OnlinePracticeAdapter(DensityUtils.dpToPx(mContext, 10), "1");
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mOnlinePracticeAdapter);
        closeDefaultAnimator2(mRvList);
        // Rows report their position here. The lambda reads answerLockTipsDialog only when a row
        // is tapped, and by then it has been assigned further down in this method.
        mOnlinePracticeAdapter.setShowShareInterface(layoutPosition -> {
            if (isLogin()) {
                // Remembered for unlockAnswer, which runs later from the share result.
                this.layoutPosition = layoutPosition;
                answerLockTipsDialog.showDialog(getActivity(), "dialog");
            } else {
                skipLogin("您还没有登录，登录之后才可分享解锁");
            }
        });
        View headView = getLayoutInflater().inflate(R.layout.layout_online_head, mRvList, false);
        mOnlinePracticeAdapter.addHeaderView(headView);
        initHeadView(headView);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, mRefreshLayout, false);
        mTvEmpty = emptyView.findViewById(R.id.tv_empty);
        mOnlinePracticeAdapter.setEmptyView(emptyView);
        // The category list arrives in one response, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getNetData());
        getAnswerUserInfo();

        // A reported share result unlocks the remembered row; start, error and cancel are ignored.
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
        answerLockTipsDialog.setShowShareInterface(() -> {
            ToastUtils.s(getContext(), "该功能暂未开通");
        });
    }

    /**
     * Row whose share was last requested, shared by the share callback and unlockAnswer. It is
     * used as a data index: getItem takes it directly, and the notify call adds the header count.
     */
    private int layoutPosition;
    private void unlockAnswer() {
        OnlinePracticeBean item = (OnlinePracticeBean) mOnlinePracticeAdapter.getItem(layoutPosition);
        Observable<BaseHttpResult> observable = mApi.getUnlockAnswer(getUserId(), item.getId());
        mHttpUtil.getNetData (mProvider, observable, new LoadDialogObserver<BaseHttpResult>(true) {
            @Override
            public void onNext(BaseHttpResult baseHttpResult) {
                // Only a result code of 1 counts as success. The row is then marked shared and
                // redrawn, offset by the header because adapter positions include the header view.
                if (baseHttpResult.getCode() == 1) {
                    item.setIs_share(1);
                    mOnlinePracticeAdapter.notifyItemChanged(layoutPosition + mOnlinePracticeAdapter.getHeaderLayoutCount());
                }
            }
        });
    }

    private void initHeadView(View view) {
        tvZql = view.findViewById(R.id.tv_zql);
        tvIgnore2 = view.findViewById(R.id.tv_ignore_2);
        tvYz = view.findViewById(R.id.tv_yz);
        tvIgnore3 = view.findViewById(R.id.tv_ignore_3);
        tvZts = view.findViewById(R.id.tv_zts);
        viewIgnore6 = view.findViewById(R.id.view_ignore6);
        tvContinue = view.findViewById(R.id.tv_continue);
        tvContinue.setOnClickListener(v -> {
            MMKV mmkv = MMKV.defaultMMKV();
            // The saved record is handed to the answer screen and then removed, so it can be
            // resumed only once; onResume hides the row when the user comes back.
            String record = mmkv.getString("answerRecord" + getProjectId(), "");
            Intent intent = new Intent(mContext, AnswerActivity.class);
            intent.putExtra("data", record);
            startActivity(intent);
            mmkv.remove("answerRecord" + getProjectId());
        });
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_thlx_continue);
        // setCompoundDrawables uses the drawable's bounds as they are set, so they are fixed to a
        // dimen_13 square first; with empty bounds the icon draws nothing.
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_13)
                , getResources().getDimensionPixelOffset(R.dimen.dimen_13));
        tvContinue.setCompoundDrawables(drawable, null, null, null);
    }

    private void getNetData() {
        // Fetches the whole category tree for the current user and project in one request; on
        // error the message goes to the empty view.
        Observable<BaseHttpResult<OnlinePracticeListBean>> observable = mApi.getOnlinePracticeList(getUserId() , getProjectId(), "2", "1");
        mHttpUtil.getNetData (mProvider, observable, new LoadDialogObserver<BaseHttpResult<OnlinePracticeListBean>>() {
            @Override
            public void onNext(BaseHttpResult<OnlinePracticeListBean> data) {
                // Flattens the response: only the top-level categories go into the adapter list,
                // and each category's children are copied into its base nodes.
                List list = new ArrayList<>();
                List<OnlinePracticeBean> classify = data.getList().getClassify();
                for (int i = 0; i < classify.size(); i++) {
                    OnlinePracticeBean onlinePracticeBean = classify.get(i);
                    list.add(onlinePracticeBean);
                    List children = onlinePracticeBean.getChildren();
                    classify.get(i).setBaseNodes(new ArrayList<>(children));
                    for (int j = 0; j < children.size(); j++) {
                        OnlinePracticeChildBean child = (OnlinePracticeChildBean) children.get(j);
                        // Tags each child with its place in its group: a lone child gets 3;
                        // otherwise the first gets 0, the last 2 and the rest 1. Three children
                        // get 0, 1, 2, and two children get 0, 2.
                        if (children.size() == 1) {
                            child.setItemPos(3);
                        } else if (j == 0) {
                            child.setItemPos(0);
                        } else if (j == (children.size() -1)) {
                            child.setItemPos(2);
                        } else {
                            child.setItemPos(1);
                        }
                    }
                }
                mOnlinePracticeAdapter.setList(list);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvEmpty.setText(e.getMessage());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void getAnswerUserInfo() {
        Observable<BaseHttpResult<AnswerUserInfoBean>> observable = mApi.getAnswerUserInfo(getUserId() , getProjectId());
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<AnswerUserInfoBean>>() {
            @Override
            public void onNext(BaseHttpResult<AnswerUserInfoBean> data) {
                AnswerUserInfoBean bean = data.getList();
                // Each count is split into a large number and a small suffix. For an accuracy of
                // "85", the text "85%" gets the sp_18 size on characters 0 to 2 and sp_10 on the
                // percent sign. Passing false makes the sizes pixels, which matches
                // getDimensionPixelOffset.
                String text = bean.getAccuracy() + "%";
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.sp_18), false), 0, bean.getAccuracy().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.sp_10), false), bean.getAccuracy().length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvZql.setText(builder);

                String text1 = bean.getSumofquestion() + "道";
                SpannableStringBuilder builder1 = new SpannableStringBuilder(text1);
                builder1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.sp_18), false), 0, bean.getSumofquestion().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.sp_10), false), bean.getSumofquestion().length(), text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvYz.setText(builder1);

                String text2 = bean.getAllsum() + "道";
                SpannableStringBuilder builder2 = new SpannableStringBuilder(text2);
                builder2.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.sp_18), false), 0, bean.getAllsum().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder2.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.sp_10), false), bean.getAllsum().length(), text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvZts.setText(builder2);

                String text3 = "正确率" + bean.getAccuracy() + "%";
                SpannableStringBuilder builder3 = new SpannableStringBuilder(text3);
                // The first three characters are the label and the rest is the value, so each gets
                // its own color.
                builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#9598a2")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#1082ff")), 3, text3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvIgnore2.setText(builder3);

                String text4 = "已做" + bean.getSumofquestion() + "道";
                SpannableStringBuilder builder4 = new SpannableStringBuilder(text4);
                // Same split, for the two-character label.
                builder4.setSpan(new ForegroundColorSpan(Color.parseColor("#9598a2")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder4.setSpan(new ForegroundColorSpan(Color.parseColor("#1082ff")), 2, text4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvIgnore3.setText(builder4);

                // Only shows the continue row; hiding it is left to onResume.
                String record = MMKV.defaultMMKV().getString("answerRecord" + getProjectId(), null);
                if (record != null) {
                    viewIgnore6.setVisibility(View.VISIBLE);
                    tvContinue.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so the continue row matches whether a record is still saved,
        // for example after the continue button has consumed it.
        String record = MMKV.defaultMMKV().getString("answerRecord" + getProjectId(), null);
        if (record != null) {
            viewIgnore6.setVisibility(View.VISIBLE);
            tvContinue.setVisibility(View.VISIBLE);
        } else {
            viewIgnore6.setVisibility(View.GONE);
            tvContinue.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // Fires the refresh listener, which loads the category list.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_online_practice;
    }
}
