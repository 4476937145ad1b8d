/*
 * Shows a home screen as a pull-to-refresh two-column list. Its header holds a banner, a rolling
 * news line, shortcut buttons, a live panel and, when the server sends one, an ad. Each refresh
 * sends five independent requests; every reply writes its own fields and views, and only the list
 * reply rebuilds the rows, in three titled sections. The first load, a subject change, a login and
 * a course payment all start a refresh, while each resume fetches the last watched video for the
 * bottom card. initHead must run before any request, since replies write into the header views it
 * looks up.
 */
package com.melsatia.zxxx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.melsatia.zxxx.activity.home.CourseBuyListActivity;
import com.melsatia.zxxx.activity.home.EveryDayActivity;
import com.melsatia.zxxx.activity.home.HomeAdDetailsActivity;
import com.melsatia.zxxx.activity.home.HomeTiHaiActivity;
import com.melsatia.zxxx.activity.home.HotNewsActivity;
import com.melsatia.zxxx.activity.home.HotNewsDetailsActivity;
import com.melsatia.zxxx.activity.home.KnowledgeActivity;
import com.melsatia.zxxx.activity.home.KnowledgeDetailActivity;
import com.melsatia.zxxx.activity.home.MessageActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.my.CourseVideoPlayActivity;
import com.melsatia.zxxx.adapter.HomeAdapter;
import com.melsatia.zxxx.bean.BannerBean;
import com.melsatia.zxxx.bean.HomeAdBean;
import com.melsatia.zxxx.bean.HomeHistoryBean;
import com.melsatia.zxxx.bean.HomeListBean;
import com.melsatia.zxxx.bean.HomeListBottom;
import com.melsatia.zxxx.bean.HomeListFreeVideo;
import com.melsatia.zxxx.bean.HomeListOneRmb;
import com.melsatia.zxxx.bean.HomeListTitle;
import com.melsatia.zxxx.bean.HomeLiveRemindBean;
import com.melsatia.zxxx.bean.HotNewsBean;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.OneRmbCoursePaySuccessBean;
import com.melsatia.zxxx.bean.SelectProjectBean;
import com.melsatia.zxxx.utils.CustomBannerViewHolder;
import com.melsatia.zxxx.utils.HomeItemDecoration;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.view.VerticalTextview;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marked deprecated; holds the views bound from R.layout.fragment_home and the state that the
 * asynchronous replies share with the click handlers.
 */
@Deprecated
public class HomeFragment extends BaseFragment {

    @BindView(R.id.rl_home_list)
    RecyclerView mRlHomeList;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.bottom_group)
    Group mBottomGroup;
    private HomeAdapter mHomeAdapter;
    private VerticalTextview mTvRollNews;
    private ConstraintLayout mClLive;
    private TextView mTvTeacherTitle;
    private TextView mTvLiveDescribe;
    private ImageView mIvTeacherHead;
    /**
     * The ad header row; null means none is in the list, which getAdData uses to choose between
     * inflating a new row and only retitling the existing one.
     */
    private View mAdView;
    private TextView mAdTvTitle;
    private boolean isShowBottom = true;
    /**
     * The footer row, added once on the first successful list reply and kept across later
     * refreshes.
     */
    private View footerView;
    /**
     * The ad link and id are rewritten on every successful ad reply; the ad click listener reads
     * these fields when tapped, so it follows the latest ad even though it is attached only once.
     */
    private String url;
    private String id;
    private String liveId;
    /**
     * Kept in the same order as the titles handed to mTvRollNews, so a clicked news position
     * indexes this list directly.
     */
    private List<HotNewsBean> mHotNewsList;
    private Banner mBanner;
    /**
     * Holds the same list the banner was updated with, so a banner click position indexes the
     * matching item.
     */
    private List<BannerBean> bannerBeanList;
    /**
     * The last watched entry shown in the bottom card; null until a successful history reply, and
     * the play button does nothing while it is null.
     */
    private HomeHistoryBean homeHistoryBean;

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events between those two calls.
        EventBus.getDefault().register(this);

        mHomeAdapter = new HomeAdapter();
        mRlHomeList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRlHomeList.setAdapter(mHomeAdapter);
        // The head row is inflated against the list but not attached, then added as a header;
        // initHead looks up the banner, news and live views inside it before any request can
        // reply.
        View headView = getLayoutInflater().inflate(R.layout.layout_home_head, mRlHomeList, false);
        initHead(headView);
        mHomeAdapter.addHeaderView(headView);
        // Items of type 55555 take one of the two grid columns, so two of them sit side by side;
        // every other item spans the full width.
        mHomeAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            //判断是什么类型的item
            if (((MultiItemEntity) mHomeAdapter.getData().get(position)).getItemType() == 55555) {
                return 1;
            } else {
                return 2;
            }
        });
        // Both spacings are converted from dp to pixels for the current screen density.
        mRlHomeList.addItemDecoration(new HomeItemDecoration(dp2Px(mContext, 14), dp2Px(mContext, 7)));

        // The subject name comes from the default MMKV store; when the key is absent the label is
        // left empty.
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        mTvProjectName.setText(projectName);

        // Every refresh fires all five requests at once. Only getHomeList calls finishRefresh, so
        // the spinner stops when the list request ends, whatever the other four return.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getBanner();
            getHotNews();
            getLiveData();
            getAdData();
            getHomeList();
        });

        // autoRefresh fires the listener above, so the first load sends the same five requests as
        // a pull; loading more is turned off because each list reply replaces all rows.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void getHotNews() {
        Observable ob = mApi.getHotNews(getProjectId(), "index", 1);
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult<List<HotNewsBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<HotNewsBean>> listBaseHttpResult) {
                // A reply with any code other than 1 leaves the previous list and the rolling
                // titles in place.
                if (listBaseHttpResult.getCode() != 1) {
                    return;
                }
                mHotNewsList = listBaseHttpResult.getList();
                // Titles are copied in list order so that the rolling view's positions match
                // mHotNewsList.
                ArrayList<String> stringArrayList = new ArrayList<>();
                for (int i = 0; i < mHotNewsList.size(); i++) {
                    stringArrayList.add(mHotNewsList.get(i).getTitle());
                }
                mTvRollNews.setTextList(stringArrayList);
            }
        });
    }

    /**
     * 获取Banner
     */
    private void getBanner() {
        Observable ob = mApi.getBanner(getProjectId());
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult<List<BannerBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<BannerBean>> listBaseHttpResult) {
                // The list is stored before the update so the banner click handler indexes the
                // same items that the banner shows.
                if (listBaseHttpResult.getCode() == 1) {
                    bannerBeanList = listBaseHttpResult.getList();
                    mBanner.update(bannerBeanList);
                }
            }
        });
    }

    private void getLiveData() {
        Observable ob = mApi.getHomeLiveRemind(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult<HomeLiveRemindBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeLiveRemindBean> listBaseHttpResult) {
                // Code 1 means a live is on, so the panel is shown and filled; any other code
                // hides it.
                if (listBaseHttpResult.getCode() == 1) {
                    mClLive.setVisibility(View.VISIBLE);
                    HomeLiveRemindBean homeLiveRemindBean = listBaseHttpResult.getList();
                    // The teacher's name fills the placeholder of the heading.
                    mTvTeacherTitle.setText(String.format("%s老师正在直播", homeLiveRemindBean.getTearch_name()));
                    mTvLiveDescribe.setText(homeLiveRemindBean.getTitle());

                    // The teacher picture loads asynchronously and is cropped to a circle.
                    Glide.with(mContext)
                            .load(homeLiveRemindBean.getTearch_pic())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIvTeacherHead);

                    liveId = homeLiveRemindBean.getId();
                } else {
                    mClLive.setVisibility(View.GONE);
                }
            }
        });
    }


    private void getAdData() {
        Observable ob = mApi.getHomeAd(getUserId(), getProjectId(), "5");
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult<HomeAdBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeAdBean> listBaseHttpResult) {
                if (listBaseHttpResult.getCode() == 1) {
                    HomeAdBean homeAdBean = listBaseHttpResult.getList();
                    // Stored before the early return below, so even when only the title changes, a
                    // later tap opens the new URL and sends the new id.
                    url = homeAdBean.getUrl();
                    id = "" + homeAdBean.getId();

                    // The ad view is inflated only when none is shown. Later refreshes just replace
                    // the title, so the vibration and the shake run only when the ad header is
                    // inserted.
                    if (mAdView != null) {
                        mAdTvTitle.setText(listBaseHttpResult.getList().getTitle());
                        return;
                    }

                    mAdView = getLayoutInflater().inflate(R.layout.layout_home_ad, mRlHomeList, false);
                    // Index 0 places the ad above the head row that initData added.
                    mHomeAdapter.addHeaderView(mAdView, 0);
                    mAdTvTitle = mAdView.findViewById(R.id.tv_title);
                    mAdTvTitle.setText(listBaseHttpResult.getList().getTitle());
                    //震动和动画
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    // A vibration of 1000 milliseconds.
                    vibrator.vibrate(1000);
                    vibrator.hasVibrator();
                    // Shake animation, pivoting at the title's centre. It swings between -5 and 5
                    // degrees at 300 ms per swing, reversing, with 10
                    // repeats: 11 swings, about 3.3 s.
                    RotateAnimation animation = new RotateAnimation(-5,
                            5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(300);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(10);
                    AnimationSet set = new AnimationSet(false);
                    set.addAnimation(animation);
                    mAdTvTitle.startAnimation(set);
                    // The listener is set once for each inflated ad view; a tap opens the ad page
                    // with the current url and then sends the current id through closeHomeAd.
                    mAdView.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, HomeAdDetailsActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        closeHomeAd(id);
                    });
                } else {
                    // The ad header is taken off the list and forgotten, so a later ad is inflated
                    // anew.
                    if (mAdView != null) {
                        mHomeAdapter.removeHeaderView(mAdView);
                        mAdView = null;
                    }
                }
            }
        });
    }

    private void getHomeList() {
        Observable ob = mApi.getHomeList(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult<HomeListBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeListBean> listBaseHttpResult) {
                // A failed reply carries no list: the rows stay as they are.
                if (listBaseHttpResult.getCode() != 1) {
                    mRefreshLayout.finishRefresh();
                    return;
                }
                HomeListBean homeListBean = listBaseHttpResult.getList();
                HomeListBean.PayLiveingBean payLiveingBean = homeListBean.getPayLiveing();
                HomeListBean.FreeLiveingBean freeLiveingBean = homeListBean.getFreeLiveing();
                HomeListBean.DefinitionsBean definitionsBean = homeListBean.getDefinitions();
                // The old rows are dropped first, so each successful reply rebuilds the list from
                // scratch: a title row and then its items, for each of the three sections in turn.
                mHomeAdapter.getData().clear();

                // Each title row is built with its section's number, 1, 2 or 3, and is followed by
                // that section's items.
                mHomeAdapter.addData(new HomeListTitle(payLiveingBean.getTitle(), 1));
                List<HomeListOneRmb> homeListOneRmbList = payLiveingBean.getData();
                mHomeAdapter.getData().addAll(homeListOneRmbList);

                mHomeAdapter.addData(new HomeListTitle(freeLiveingBean.getTitle(), 2));
                List<HomeListFreeVideo> homeListFreeVideoList = freeLiveingBean.getData();
                mHomeAdapter.getData().addAll(homeListFreeVideoList);

                mHomeAdapter.addData(new HomeListTitle(definitionsBean.getTitle(), 3));
                List<HomeListBottom> homeListBottomList = definitionsBean.getData();
                mHomeAdapter.getData().addAll(homeListBottomList);
                // The spinner stops once all three sections are in place.
                mRefreshLayout.finishRefresh();

                //添加尾布局
                if (footerView == null) {
                    footerView = getLayoutInflater().inflate(R.layout.layout_home_footer, mRlHomeList, false);
                    mHomeAdapter.addFooterView(footerView);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Without this call a failed request would leave the pull spinner running, since
                // only this observer ends the refresh.
                super.onError(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Sends the ad id, with the user and project ids, to getHomeCloseAd; the reply is not
     * inspected.
     */
    private void closeHomeAd(String id) {
        Observable ob = mApi.getHomeCloseAd(getUserId(), getProjectId(), id);
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult baseHttpResult) {

            }
        });
    }

    /**
     * 初始化头布局
     */
    private void initHead(View headView) {
        mBanner = headView.findViewById(R.id.banner);
        // Slides change every 5000 ms and advance on their own, and the custom holder loads each
        // image.
        mBanner.setDelayTime(5000);
        mBanner.isAutoPlay(true);
        mBanner.setImageLoader(new CustomBannerViewHolder());
        mBanner.start();
        mBanner.setOnBannerListener(position -> {
            // The position indexes bannerBeanList; an item with an empty URL shows a short toast
            // instead of opening a page.
            BannerBean bannerItemBean = bannerBeanList.get(position);
            if (TextUtils.isEmpty(bannerItemBean.getUrl())) {
                Toast.makeText(mContext, "暂无活动", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mContext, HomeAdDetailsActivity.class);
                intent.putExtra("url", bannerItemBean.getUrl());
                startActivity(intent);
            }
        });

        //滚动新闻
        mTvRollNews = headView.findViewById(R.id.tv_roll_news);
        mTvRollNews.setTextStillTime(3000);
        mTvRollNews.setAnimTime(800);
        mTvRollNews.setOnItemClickListener(position -> {
            // Ignores clicks made before the first news reply or after an empty one.
            if (mHotNewsList == null || mHotNewsList.isEmpty()) return;
            Intent intent = new Intent(mContext, HotNewsDetailsActivity.class);
            intent.putExtra("url", mHotNewsList.get(position).getUrl());
            startActivity(intent);
        });
        //新闻更多
        headView.findViewById(R.id.tv_more).setOnClickListener(v -> startActivity(new Intent(mContext, HotNewsActivity.class)));

        //每日打卡
        headView.findViewById(R.id.tv_mrdk).setOnClickListener(v -> GotoActivity(EveryDayActivity.class));
        //知识点
        headView.findViewById(R.id.tv_zsd).setOnClickListener(v -> GotoActivity(KnowledgeActivity.class));
        //我的题海
        headView.findViewById(R.id.tv_wdkc).setOnClickListener(v -> GotoActivity(HomeTiHaiActivity.class));
        //精品课程
        headView.findViewById(R.id.tv_jpkc).setOnClickListener(v -> GotoActivity(CourseBuyListActivity.class));

        //直播
        mClLive = headView.findViewById(R.id.cl_live);
        // The live panel views are kept in fields because getLiveData fills them from its reply.
        mTvTeacherTitle = headView.findViewById(R.id.tv_teacher_title);
        mTvLiveDescribe = headView.findViewById(R.id.tv_live_describe);
        mIvTeacherHead = headView.findViewById(R.id.iv_teacher_head);
    }

    /**
     * Fired after another subject is chosen: the label is reread from MMKV and a refresh resends
     * all five requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seltctProjectBean(SelectProjectBean bean) {
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        mTvProjectName.setText(projectName);
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess login) {
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        mTvProjectName.setText(projectName);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed; onPause stops it.
        mTvRollNews.startAutoScroll();
        if (isLogin()) {
            // The bottom history card is fetched again on every resume, but only for a logged-in
            // user.
            getHomeHistory();
        }
    }

    private void getHomeHistory() {
        Observable ob = mApi.getHomeHistory(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, ob, new LoadDialogObserver<BaseHttpResult<HomeHistoryBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeHistoryBean> listBaseHttpResult) {
                if (listBaseHttpResult.getCode() == 1) {
                    // A first reply or a different video id redraws the whole card; the same id
                    // only updates the time text, and the stored bean keeps its old play time.
                    if (homeHistoryBean == null || !listBaseHttpResult.getList().getVideo_id().equals(homeHistoryBean.getVideo_id())) {
                        homeHistoryBean = listBaseHttpResult.getList();
                        mTvTitle.setText(homeHistoryBean.getVideo_title());
                        mTvTime.setText(String.format("上次看到%s", homeHistoryBean.getPlay_time()));
                        // Type "1" picks one icon and any other type picks the other; the play
                        // button branches on the same test.
                        if ("1".equals(homeHistoryBean.getType_id())) {
                            mIvImg.setImageResource(R.mipmap.ic_home_mcjs);
                        } else {
                            mIvImg.setImageResource(R.mipmap.ic_home_lbkc);
                        }
                        mBottomGroup.setVisibility(View.VISIBLE);
                    } else {
                        mTvTime.setText(String.format("上次看到%s", listBaseHttpResult.getList().getPlay_time()));
                    }
                } else {
                    // Any code other than 1 hides the card.
                    mBottomGroup.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mTvRollNews.stopAutoScroll();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_home;
    }

    public int dp2Px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 14 dp at density 3.0 gives 42.5,
        // cast to 42, and 7 dp at density 2.625 gives 18.875, cast to 18.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_message, R.id.tv_project_name, R.id.iv_play, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Messages open only for a logged-in user; otherwise a short toast is shown.
            case R.id.iv_message:
                if (isLogin())
                    GotoActivity(MessageActivity.class);
                else
                    Toast.makeText(mContext, "登录可查看更多消息", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_project_name:
                startActivity(new Intent(mContext, SelectSubjectActivity.class));
                break;
            case R.id.iv_play:
                // Does nothing until a history reply has set homeHistoryBean.
                if (homeHistoryBean != null) {
                    if ("1".equals(homeHistoryBean.getType_id())) {
                        Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                        intent.putExtra("id", homeHistoryBean.getVideo_id() + "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CourseVideoPlayActivity.class);
                        // The video and course ids must be decimal integer strings here, or
                        // Integer.parseInt throws NumberFormatException.
                        intent.putExtra("id", Integer.parseInt(homeHistoryBean.getVideo_id()));
                        intent.putExtra("parentId", Integer.parseInt(homeHistoryBean.getCourse_id()));
                        intent.putExtra("title", homeHistoryBean.getVideo_title());
                        mContext.startActivity(intent);
                    }
                }
                break;
            case R.id.iv_close:
                // Hides the card until the next history reply with a different video id, which
                // makes the group visible again.
                isShowBottom = false;
                mBottomGroup.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneRmbCoursePaySuccessBean(OneRmbCoursePaySuccessBean bean) {
        mRefreshLayout.autoRefresh();
        mTvRollNews.startAutoScroll();
    }
}
