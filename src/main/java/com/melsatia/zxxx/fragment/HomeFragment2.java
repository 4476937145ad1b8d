/*
 * Builds the home screen as one RecyclerView: a fixed head view with a top banner, rolling
 * headlines and shortcut buttons, an optional ad header inserted above it, and typed sections
 * filled from the server below. Each pull-to-refresh clears the list and fires the banner,
 * headline, ad and live-course requests; it is started by autoRefresh in initData and again on
 * project, login or payment events. The live-course reply, whatever its outcome, then calls
 * getHomeList, which rebuilds the sections and chains the zone-banner and my-course requests that
 * fill items already in the list. Clicks check login, log an analytics event and map each item's
 * view type or type code to a live room, playback room, video or detail screen, while watch
 * history and the message red dot reload on every resume when logged in.
 */
package com.melsatia.zxxx.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.melsatia.zxxx.activity.home.CourseBuyListActivity;
import com.melsatia.zxxx.activity.home.CourseBuyListDetailActivity;
import com.melsatia.zxxx.activity.home.EveryDayActivity;
import com.melsatia.zxxx.activity.home.FreeActivity;
import com.melsatia.zxxx.activity.home.HomeTiHaiActivity;
import com.melsatia.zxxx.activity.home.HotNewsActivity;
import com.melsatia.zxxx.activity.home.HotNewsDetailsActivity;
import com.melsatia.zxxx.activity.home.KnowledgeActivity;
import com.melsatia.zxxx.activity.home.KnowledgeDetailActivity;
import com.melsatia.zxxx.activity.home.MessageActivity;
import com.melsatia.zxxx.activity.home.SelectSubjectActivity;
import com.melsatia.zxxx.activity.my.CourseVideoPlayActivity;
import com.melsatia.zxxx.activity.my.VideoActivity;
import com.melsatia.zxxx.activity.order.OneRmbCoursePayActivity;
import com.melsatia.zxxx.adapter.HomeAdapter;
import com.melsatia.zxxx.adapter.HomeLiveCourseAdapter;
import com.melsatia.zxxx.bean.BannerBean;
import com.melsatia.zxxx.bean.FreeCourseShareBean;
import com.melsatia.zxxx.bean.HomeAdBean;
import com.melsatia.zxxx.bean.HomeHistoryBean;
import com.melsatia.zxxx.bean.HomeListBanner;
import com.melsatia.zxxx.bean.HomeListBean;
import com.melsatia.zxxx.bean.HomeListBottom;
import com.melsatia.zxxx.bean.HomeListFreeVideo;
import com.melsatia.zxxx.bean.HomeListLiveCourse;
import com.melsatia.zxxx.bean.HomeListLiveCourseBean;
import com.melsatia.zxxx.bean.HomeListMyCourse;
import com.melsatia.zxxx.bean.HomeListOneRmb;
import com.melsatia.zxxx.bean.HomeListTitle;
import com.melsatia.zxxx.bean.HotNewsBean;
import com.melsatia.zxxx.bean.LoginSuccess;
import com.melsatia.zxxx.bean.MessageBean;
import com.melsatia.zxxx.bean.MyCourseBean;
import com.melsatia.zxxx.bean.OneRmbCoursePaySuccessBean;
import com.melsatia.zxxx.bean.RefreshCourseBean;
import com.melsatia.zxxx.bean.SelectProjectBean;
import com.melsatia.zxxx.live.StartLiveRoom;
import com.melsatia.zxxx.live.StartPlayBackRoom;
import com.melsatia.zxxx.utils.CustomBannerViewHolder;
import com.melsatia.zxxx.utils.HomeItemDecoration;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.melsatia.zxxx.view.VerticalTextview;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment2 extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_home_list)
    RecyclerView mRlHomeList;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;

    @BindView(R.id.iv_message)
    ImageView mIvMessage;

    @BindView(R.id.view_bg)
    View mViewBg;

    @BindView(R.id.iv_red)
    ImageView mIvRed;

    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;

    /**
     * Non-null exactly while the ad header is attached to the adapter; getAdData uses it to choose
     * between inflating a new header and only retitling the current one.
     */
    private View mAdView;

    @BindView(R.id.bottom_group)
    Group mBottomGroup;

    private ImageView mIvTeacherHead;

    @BindView(R.id.iv_img)
    ImageView mIvImg;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Top carousel in the head view; its pages come from bannerBeanList, so a click position
     * indexes that list.
     */
    private Banner mBanner;

    private VerticalTextview mTvRollNews;

    /**
     * Kept in the same order as the titles given to mTvRollNews, so a headline's click position
     * indexes this list directly; null until the first successful headline reply.
     */
    private List<HotNewsBean> mHotNewsList;

    private View bannerView;

    /**
     * Null means no footer is attached; the refresh listener removes all footers and resets this,
     * so getHomeList adds exactly one footer per refresh.
     */
    private View footerView;

    private HomeAdapter mHomeAdapter;

    /**
     * Last top-banner list from getBanner; the same list is also pushed into the bottom carousel
     * and into any list item of view type 10000.
     */
    private List<BannerBean> bannerBeanList;

    private TextView mTvTeacherTitle;

    private TextView mTvLiveDescribe;

    private ConstraintLayout mClLive;

    /**
     * Last watch-history record shown; getHomeHistory compares its video id with each reply, and
     * the play button reads it to pick the screen to open.
     */
    private HomeHistoryBean homeHistoryBean;

    private boolean isShowBottom = true;

    /**
     * Replaced on each successful ad reply; the ad click listener is installed once and reads this
     * field at click time, so it always acts on the newest ad.
     */
    private HomeAdBean homeAdBean;

    /**
     * Ad id as text, refreshed from every successful ad reply and sent to closeHomeAd when the ad
     * is clicked.
     */
    private String id;

    private String url;

    private String liveId;

    /**
     * Title view inside mAdView; later ad replies retitle it instead of inflating another header.
     */
    private TextView mAdTvTitle;
    /**
     * 底部轮播
     */
    private Banner mBottomBanner;

    @Override
    public int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events on the main thread between those two calls.
        EventBus.getDefault().register(this);

        mHomeAdapter = new HomeAdapter();
        // Two columns; the span lookup set below lets only view type 99999 items sit side by side
        // and makes every other item a full row.
        mRlHomeList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRlHomeList.setAdapter(mHomeAdapter);
        mHomeAdapter.setHomeAdapterItemClickInterface(new HomeAdapter.HomeAdapterItemClickInterface() {
            @Override
            public void itemClick(int position) {
                // Every list click checks login first; a logged-out user only gets a toast and
                // nothing opens.
                if (!isLogin()) {
                    Toast.makeText(mContext, "请登录后查看！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Adapter positions count the header layout, so the data index from the callback
                // is shifted before asking for the view type; with one header layout, data index 3
                // maps to adapter position 4.
                int itemViewType = mHomeAdapter.getItemViewType(mHomeAdapter.getHeaderLayoutCount() + position);
                // Only view type 99999 items react here; they are cast to HomeListOneRmb, and
                // getItem takes the unshifted data index.
                if (itemViewType == 99999) {

                    HomeListOneRmb item = (HomeListOneRmb) mHomeAdapter.getItem(position);
                    // Subscribe 0 sends the user to the payment screen with the item id; any other
                    // value opens the content according to its video type.
                    if (item.getSubscribe() == 0) {
                        Intent intent = new Intent(mContext, OneRmbCoursePayActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    } else {
                        if (item.getVideo_type() == 1) { //1直播
                            // skipCourse type 1 goes to the live room and 0 to playback, so an
                            // item whose is_begin is 1 enters live and any other value replays;
                            // the position argument 4 is forwarded unchanged.
                            if (item.getIs_begin() == 1) {
                                skipCourse(1, item.getId(), 4, "");
                            } else {
                                skipCourse(0, item.getId(), 4, "");
                            }
                        } else if (item.getVideo_type() == 2) {//2录播
                            skipCourse(0, item.getId(), 4, "");
                        } else if (item.getVideo_type() == 3) { //3文件视频
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("url", item.getVideo_url());
                            intent.putExtra("id", item.getId());
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "正在播放");
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "不支持的操作", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            }

            /**
             * 直播立即预约按钮
             */
            @Override
            public void liveItemClick(HomeLiveCourseAdapter mHomeLiveCourseAdapter, HomeListLiveCourseBean liveCourseBean, int position) {
                if (!isLogin()) {
                    Toast.makeText(mContext, "请登录后查看！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only start_type 3 sends a reservation request; on success the item moves to
                // start_type 4 and just that row of the nested live adapter is redrawn.
                if (liveCourseBean.getStart_type() == 3) {
                    //可以预约并且还未预约
                    liveCourseBean.getIs_allow();
                    // A freeid of "0" uses the remind endpoint with the live id, a fixed "1" and
                    // the start times, and marks the item only when the reply code is 1; any other
                    // freeid uses the free-appointment endpoint, which marks it on every reply
                    // that reaches onNext.
                    if ("0".equals(liveCourseBean.getFreeid())) {
                        Observable<BaseHttpResult> objectObservable = mApi.getSetRemind(getUserId(), liveCourseBean.getId(), "1", liveCourseBean.getStart_times());
                        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult>(true) {
                            @Override
                            public void onNext(BaseHttpResult baseHttpResult) {
                                if (baseHttpResult.getCode() == 1) {
                                    liveCourseBean.setStart_type(4);
                                    mHomeLiveCourseAdapter.notifyItemChanged(position);
                                } else {
                                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Observable<BaseHttpResult> objectObservable = mApi.getSetFreeAppointment(getUserId(), liveCourseBean.getFreeid());
                        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult>() {
                            @Override
                            public void onNext(BaseHttpResult baseHttpResult) {
                                liveCourseBean.setStart_type(4);
                                mHomeLiveCourseAdapter.notifyItemChanged(position);
                            }
                        });
                    }
                } else if (liveCourseBean.getStart_type() == 1) {
                    //直播中
                    if (liveCourseBean.getIs_lived() == 0) {
                        // While start_type is 1, is_lived 0 enters the live room and any other
                        // value opens playback, both with position 2 and the item's course id.
                        skipCourse(1, liveCourseBean.getId(), 2, liveCourseBean.getCourse_id());
                    } else {
                        skipCourse(0, liveCourseBean.getId(), 2, liveCourseBean.getCourse_id());
                    }
                } else {
                    // Every start_type other than 1 and 3, including 4 after a reservation, only
                    // shows a toast.
                    Toast.makeText(mContext, "直播尚未开始", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void bannerClick(BannerBean data) {

                // Banner clicks inside the list log "banner_down" with the current project name
                // and article id, while the top carousel in initHead logs "banner_up"; both then
                // route through adSkipActivity.
                String projectName = MMKV.defaultMMKV().getString("projectName", "");
                Map<String, String> map = new HashMap<>();
                map.put("banner_project_name", projectName);
                map.put("banner_id", data.getArticle_id());
                MobclickAgent.onEvent(mContext, "banner_down", map);

                adSkipActivity(data.getType(), data.getArticle_id(), data.getCourse_id(), data.getUrl());
            }
        });
        // Registers the two button ids whose taps reach the child-click listener below; taps
        // elsewhere on an item do not reach it.
        mHomeAdapter.addChildClickViewIds(R.id.tv_button, R.id.tv_button2);

        mHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!isLogin()) {
                Toast.makeText(mContext, "请登录后查看！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Same header shift as in itemClick: the view type is read at the adapter position,
            // the item at the data index.
            int itemViewType = mHomeAdapter.getItemViewType(mHomeAdapter.getHeaderLayoutCount() + position);

            if (itemViewType == 33333) { //跳转直播
                HomeListFreeVideo item = (HomeListFreeVideo) mHomeAdapter.getItem(position);
                // Subscribe 1 opens the free course at once; otherwise getSubtractCourse runs
                // first, and any reply code except 0 opens the course while code 0 shows the
                // no-views-left toast.
                if (item.getSubscribe() == 1){
                    openFreeCoyrse(item);
                } else {
                    Observable<BaseHttpResult<FreeCourseShareBean>> objectObservable = mApi.getSubtractCourse(getUserId(), getProjectId(),item.getAppliveid());
                    mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<FreeCourseShareBean>>() {
                        @Override
                        public void onNext(BaseHttpResult<FreeCourseShareBean> data) {
                            if (data.getCode() != 0){
                                openFreeCoyrse(item);
                            } else  {
                                Toast.makeText(mContext, "暂无观看次数", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else if (itemViewType == 55555) {//跳转知识点
                // View type 55555 items are HomeListBottom entries; their numeric id is sent as a
                // string extra.
                HomeListBottom item = (HomeListBottom) mHomeAdapter.getItem(position);
                Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                intent.putExtra("id", item.getId() + "");
                intent.putExtra("title", "名词解释详情");
                mContext.startActivity(intent);
            }

        });
        // Inflated with the list as parent for layout params but not attached, because the adapter
        // adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_home_head, mRlHomeList, false);
        initHead(view);

        // The head view becomes the header layout, the single adapter position that the
        // notifyItemChanged(i + 1) calls below step over.
        mHomeAdapter.addHeaderView(view);
        // The lookup indexes getData() directly, so position here is a data index; type 99999 gets
        // 1 of the 2 spans and everything else gets 2.
        mHomeAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> mHomeAdapter.getData().get(position).getItemType() == 99999 ? 1 : 2);
        // Spacing is converted with dp2Px; at density 3.0, 14 dp gives 42 px and 7 dp gives 21 px.
        mRlHomeList.addItemDecoration(new HomeItemDecoration(dp2Px(mContext, 14), dp2Px(mContext, 7)));

        StatusBarUtil.setTitleBar(getActivity(), mViewBg, mTvProjectName, mIvArrow, mIvMessage, mIvRed);

        //获取科目名称
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        // The name comes from MMKV's default store; a missing key shows an empty title.
        mTvProjectName.setText(projectName);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the list, the banner state and the footers first makes each refresh start
            // from an empty list that getHomeList later refills.
            mHomeAdapter.getData().clear();
            mHomeAdapter.notifyDataSetChanged();
            mHomeAdapter.bannerClear();
            mHomeAdapter.removeAllFooterView();
            footerView = null;

            // The four requests finish in any order; the list itself is built only after the
            // live-course reply, so getBanner may find no banner item to update yet.
            getBanner();
            getHotNews();
            getAdData();
            getHomeLiveCourse();
        });
        // autoRefresh triggers the listener above, so the first load runs through the same path as
        // a manual pull.
        mRefreshLayout.autoRefresh();
        // Only pull-to-refresh is used; load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);

    }

    /**
     * Logs "home_free_course_click" with project, title and price, then opens the item by video
     * type with the same rules as the type 99999 path in itemClick: live according to is_begin,
     * recorded courses to playback, file videos in VideoActivity, and any other type a toast.
     */
    final void openFreeCoyrse(HomeListFreeVideo item) {
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        Map<String, String> map = new HashMap<>();
        map.put("project", projectName);
        map.put("title", item.getTitle());
        map.put("price", item.getPrice() + "");
        MobclickAgent.onEvent(mContext, "home_free_course_click", map);
        if (item.getVideo_type() == 1) { //1直播
            if (item.getIs_begin() == 1) {
                skipCourse(1, item.getId(), 4, "");
            } else {
                skipCourse(0, item.getId(), 4, "");
            }
        } else if (item.getVideo_type() == 2) {//2录播
            skipCourse(0, item.getId(), 4, "");
        } else if (item.getVideo_type() == 3) { //3文件视频
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("url", item.getVideo_url());
            intent.putExtra("id", item.getId());
            intent.putExtra("type", 2);
            intent.putExtra("title", "正在播放");
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "不支持的操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取头条列表
     */
    private void getHotNews() {
        Observable<BaseHttpResult<List<HotNewsBean>>> objectObservable = mApi.getHotNews(getProjectId(), "index", 1);
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<List<HotNewsBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<HotNewsBean>> listBaseHttpResult) {
                // A reply code other than 1 leaves the previous headlines and their rolling titles
                // untouched.
                if (listBaseHttpResult.getCode() != 1) {
                    return;
                }
                mHotNewsList = listBaseHttpResult.getList();

                // Titles are copied in list order, so the rolling view's positions match
                // mHotNewsList indexes.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < mHotNewsList.size(); i++) {
                    list.add(mHotNewsList.get(i).getTitle());
                }
                mTvRollNews.setTextList(list);
            }
        });
    }

    /**
     * 获取首页顶部轮播图
     */
    private void getBanner() {
        Observable<BaseHttpResult<List<BannerBean>>> objectObservable = mApi.getBanner(getProjectId());
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<List<BannerBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<BannerBean>> listBaseHttpResult) {
                // On code 1 the same list feeds the top carousel, the bottom carousel and every
                // view type 10000 item; any other code leaves all three as they were.
                if (listBaseHttpResult.getCode() == 1) {
                    bannerBeanList = listBaseHttpResult.getList();
                    mBanner.update(bannerBeanList);
                    mBottomBanner.update(bannerBeanList);

                    List<MultiItemEntity> data = mHomeAdapter.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            MultiItemEntity multiItemEntity = data.get(i);
                            // getAdBanner also writes into type 10000 items, so whichever of the
                            // two replies is handled last decides what that row shows.
                            if (multiItemEntity.getItemType() == 10000) {
                                ((HomeListBanner) multiItemEntity).setBannerBeanList(bannerBeanList);
                                // i + 1 steps over the single header layout to reach the adapter
                                // position; data index 5 is adapter position 6.
                                mHomeAdapter.notifyItemChanged(i + 1);
                            }
                        }
                    }
                }
            }
        });
    }

    private void getAdData() {
        Observable<BaseHttpResult<HomeAdBean>> objectObservable = mApi.getHomeAd(getUserId(), getProjectId(), "5");
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<HomeAdBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeAdBean> baseHttpResult) {
                if (baseHttpResult.getCode() == 1) {
                    homeAdBean = baseHttpResult.getList();
                    // id and url are refreshed on every successful reply, even when the header
                    // already exists and only its title changes.
                    url = homeAdBean.getUrl();
                    id = homeAdBean.getId() + "";
                    // The ad header is inflated only when none is shown. Later successful responses
                    // update only its title, so the vibration and shake run only when it appears.
                    if (mAdView != null) {
                        mAdTvTitle.setText(baseHttpResult.getList().getTitle());
                    } else {
                        mAdView = getLayoutInflater().inflate(R.layout.layout_home_ad, mRlHomeList, false);
                        // Index 0 places the ad above the head view, in the same header layout,
                        // which stays a single adapter position.
                        mHomeAdapter.addHeaderView(mAdView, 0);
                        mAdTvTitle = mAdView.findViewById(R.id.tv_title);
                        mAdTvTitle.setText(baseHttpResult.getList().getTitle());

                        // Runs only when the header first appears: a 1000 ms vibration, then the
                        // title shake below.
                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                        vibrator.hasVibrator();

                        // Rotates between -5 and 5 degrees about the view's center; each pass
                        // takes 300 ms and reverses, and 10 repeats give 11 passes, about 3.3
                        // seconds in all.
                        Animation shake = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        shake.setDuration(300);  //设置动画持续时间
                        shake.setRepeatMode(Animation.REVERSE);
                        shake.setRepeatCount(10);
                        AnimationSet set = new AnimationSet(false);
                        set.addAnimation(shake);
                        mAdTvTitle.startAnimation(set);

                        // Logs "home_ad", opens the target through adSkipActivity, then reports
                        // the ad closed with the id field as it stands at click time.
                        mAdView.setOnClickListener(view1 -> {
                            String projectName = MMKV.defaultMMKV().getString("projectName", "");
                            Map<String, String> map = new HashMap<>();
                            map.put("ad_project_name", projectName);
                            map.put("ad_title", homeAdBean.getTitle());
                            map.put("ad_id", homeAdBean.getArticle_id());
                            MobclickAgent.onEvent(mContext, "home_ad", map);
                            adSkipActivity(homeAdBean.getType(), homeAdBean.getArticle_id(), homeAdBean.getCourse_id(), homeAdBean.getUrl());
                            closeHomeAd(id);
                        });
                    }
                } else {
                    // Any code other than 1 takes the ad header off the list and forgets it, so a
                    // later ad is inflated anew.
                    if (mAdView != null) {
                        mHomeAdapter.removeHeaderView(mAdView);
                        mAdView = null;
                    }
                }
            }
        });
    }

    /**
     * Builds the list from the home reply plus the live list passed in, ends the refresh, then
     * starts the requests that fill the banner and my-course placeholder items.
     */
    private void getHomeList(HomeListLiveCourse homeListLiveCourse) {
        Observable<BaseHttpResult<HomeListBean>> objectObservable = mApi.getHomeList(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<HomeListBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeListBean> baseHttpResult) {
                // A failed reply carries no list: the list stays empty and the refresh ends.
                if (baseHttpResult.getCode() != 1) {
                    mRefreshLayout.finishRefresh();
                    return;
                }

                HomeListBean homeListBean = baseHttpResult.getList();
                HomeListBean.PayLiveingBean payLiveing = homeListBean.getPayLiveing();
                HomeListBean.FreeLiveingBean freeLiveing = homeListBean.getFreeLiveing();
                HomeListBean.DefinitionsBean definitions = homeListBean.getDefinitions();

                // Clearing before rebuilding means a second call never doubles the sections.
                mHomeAdapter.getData().clear();

                // Sections go in this order: live now (only with a non-empty live list), the free
                // section (always), the payLiveing section (only when its data is non-empty), the
                // banner item (always), definitions (only when non-empty) and my courses (only
                // when logged in); the title tags 1 to 5 follow that order.
                if (homeListLiveCourse != null && !homeListLiveCourse.getData().isEmpty()) {
                    mHomeAdapter.addData(new HomeListTitle("正在上课", 1));
                    mHomeAdapter.addData(homeListLiveCourse);
                }

                mHomeAdapter.addData(new HomeListTitle(freeLiveing.getTitle(), 2));
                mHomeAdapter.getData().addAll(freeLiveing.getData());

                List<HomeListOneRmb> oneRmbList = payLiveing.getData();
                if (oneRmbList != null && !oneRmbList.isEmpty()) {
                    mHomeAdapter.addData(new HomeListTitle(payLiveing.getTitle(), 3));
                    mHomeAdapter.getData().addAll(oneRmbList);
                }

                // Added empty; getAdBanner and getBanner fill it later by finding its view type
                // 10000.
                mHomeAdapter.addData(new HomeListBanner());

                List<HomeListBottom> definitionList = definitions.getData();
                if (definitionList != null && !definitionList.isEmpty()) {
                    mHomeAdapter.addData(new HomeListTitle(definitions.getTitle(), 4));
                    mHomeAdapter.getData().addAll(definitionList);
                }

                // The my-course item starts empty and is filled by getMyCourse, which is called
                // below under the same login check.
                if (isLogin()) {
                    mHomeAdapter.addData(new HomeListTitle("我的课程", 5));
                    mHomeAdapter.addData(new HomeListMyCourse());
                }

                // The refresh indicator stops as soon as the list is built, before the follow-up
                // requests return.
                mRefreshLayout.finishRefresh();

                // Adds the footer only once per refresh, since the refresh listener is what resets
                // footerView.
                if (footerView == null) {
                    footerView = getLayoutInflater().inflate(R.layout.layout_home_footer, mRlHomeList, false);
                    mHomeAdapter.addFooterView(footerView);
                }

                //获取专区banner数据
                getAdBanner();

                if (isLogin()) {
                    getMyCourse();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error also ends the refresh, so the indicator does not keep spinning
                // on an empty list.
                super.onError(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * The reply is ignored; the ad header stays on screen until a later getAdData reply with a
     * code other than 1 removes it.
     */
    private void closeHomeAd(String id) {
        Observable<BaseHttpResult> objectObservable = mApi.getHomeCloseAd(getUserId(), getProjectId(), id);
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult>() {
            @Override
            public void onNext(BaseHttpResult baseHttpResult) {

            }
        });
    }

    private void initHead(View view) {
        mBanner = view.findViewById(R.id.banner);
        // Pages switch every 5000 ms with autoplay; the pages themselves arrive later through
        // getBanner's update call.
        mBanner.setDelayTime(5000);
        mBanner.isAutoPlay(true);
        mBanner.setImageLoader(new CustomBannerViewHolder());
        mBanner.start();

        mBanner.setOnBannerListener(position -> {
            // position indexes bannerBeanList, the list last passed to mBanner.update.
            BannerBean bannerBean = bannerBeanList.get(position);

            String projectName = MMKV.defaultMMKV().getString("projectName", "");
            Map<String, String> map = new HashMap<>();
            map.put("banner_project_name", projectName);
            map.put("banner_id", bannerBean.getArticle_id());
            MobclickAgent.onEvent(mContext, "banner_up", map);
            adSkipActivity(bannerBean.getType(), bannerBean.getArticle_id(), bannerBean.getCourse_id(), bannerBean.getUrl());

        });

        mTvRollNews = view.findViewById(R.id.tv_roll_news);
        // Each headline stays 3000 ms and the switch animation takes 800 ms; scrolling is started
        // and stopped in onResume and onPause.
        mTvRollNews.setTextStillTime(3000);
        mTvRollNews.setAnimTime(800);
        mTvRollNews.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks that arrive before any headline reply has been stored.
                if (mHotNewsList == null || mHotNewsList.isEmpty()) {
                    return;
                }

                HotNewsBean hotNewsBean = mHotNewsList.get(position);
                String projectName = MMKV.defaultMMKV().getString("projectName", "");
                Map<String, String> map = new HashMap<>();
                map.put("hot_project_name", projectName);
                map.put("hot_url", hotNewsBean.getUrl());
                map.put("hot_title", hotNewsBean.getTitle());
                MobclickAgent.onEvent(mContext, "home_hot", map);
                Intent intent = new Intent(mContext, HotNewsDetailsActivity.class);
                intent.putExtra("url", mHotNewsList.get(position).getUrl());
                startActivity(intent);
            }
        });

        TextView tv_more = view.findViewById(R.id.tv_more);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first to the dimen_7 by dimen_11 sizes.
        Drawable arrow = getResources().getDrawable(R.mipmap.ic_home_news_arrow);
        arrow.setBounds(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen_7),
                getResources().getDimensionPixelOffset(R.dimen.dimen_11));
        tv_more.setCompoundDrawables(null, null, arrow, null);
        tv_more.setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "热门头条");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            startActivity(new Intent(mContext, HotNewsActivity.class));
        });

        // Each shortcut button logs a "navigation_click" event with its title and opens its
        // screen; tv_zsd and i3, tv_wdkc and i1, tv_mrdk and i2, tv_jpkc and i4 form pairs that
        // open the same four screens.
        view.findViewById(R.id.tv_zsd).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "知识点");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(KnowledgeActivity.class);
        });

        view.findViewById(R.id.tv_wdkc).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "题海练习");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(HomeTiHaiActivity.class);
        });

        view.findViewById(R.id.tv_mrdk).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "每日打卡");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(EveryDayActivity.class);
        });

        view.findViewById(R.id.tv_jpkc).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "精品课程");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(CourseBuyListActivity.class);
        });

        view.findViewById(R.id.i1).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "题海练习");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(HomeTiHaiActivity.class);
        });

        view.findViewById(R.id.i2).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "每日打卡");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(EveryDayActivity.class);
        });

        view.findViewById(R.id.i3).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "知识点");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(KnowledgeActivity.class);
        });

        view.findViewById(R.id.i4).setOnClickListener((view1) -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", "精品课程");
            MobclickAgent.onEvent(mContext, "navigation_click", map);
            GotoActivity(CourseBuyListActivity.class);
        });

        //直播
        mClLive = view.findViewById(R.id.cl_live);
        mTvTeacherTitle = view.findViewById(R.id.tv_teacher_title);
        mTvLiveDescribe = view.findViewById(R.id.tv_live_describe);
        mIvTeacherHead = view.findViewById(R.id.iv_teacher_head);

        view.findViewById(R.id.tv_button).setOnClickListener(view12 -> { });

        // The bottom carousel is inflated from its own layout with the same timing and loader as
        // the top one, and getBanner feeds it.
        bannerView = getLayoutInflater().inflate(R.layout.item_home_bottom_banner, mRlHomeList, false);
        mBottomBanner = bannerView.findViewById(R.id.banner);
        mBottomBanner.setDelayTime(5000);
        mBottomBanner.isAutoPlay(true);
        mBottomBanner.setImageLoader(new CustomBannerViewHolder());
        mBottomBanner.start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seltctProjectBean(SelectProjectBean projectBean) {
        // On a project change the new name is read back from MMKV and the whole screen reloads
        // through autoRefresh.
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        mTvProjectName.setText(projectName);

        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSuccess bean) {
        // Login runs the same reload, so the login-only sections and the my-course item appear
        // once it completes.
        String projectName = MMKV.defaultMMKV().getString("projectName", "");
        mTvProjectName.setText(projectName);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Headline scrolling runs only while the fragment is resumed; onPause stops it.
        mTvRollNews.startAutoScroll();

        // History and the red dot reload on every resume, but only when logged in; otherwise those
        // views keep what they last showed.
        if (isLogin()) {
            getHomeHistory();
            getMessageList();
        }
    }

    /**
     * 获取 历史记录
     */
    private void getHomeHistory() {
        Observable<BaseHttpResult<HomeHistoryBean>> objectObservable = mApi.getHomeHistory(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<HomeHistoryBean>>() {
            @Override
            public void onNext(BaseHttpResult<HomeHistoryBean> homeHistoryBeanBaseHttpResult) {
                if (homeHistoryBeanBaseHttpResult.getCode() == 1) {
                    // When the server still reports the same video as the cached bean, the title,
                    // image and group visibility stay as they are, and only the time text is set
                    // again from the reply.
                    if (homeHistoryBean != null && homeHistoryBeanBaseHttpResult.getList().getVideo_id().equals(homeHistoryBean.getVideo_id())) {
                        mTvTime.setText(String.format("上次看到%s", homeHistoryBeanBaseHttpResult.getList().getPlay_time()));
                        return;
                    }
                    homeHistoryBean = homeHistoryBeanBaseHttpResult.getList();
                    mTvTitle.setText(homeHistoryBean.getVideo_title());
                    mTvTime.setText(String.format("上次看到%s", homeHistoryBean.getPlay_time()));
                    // type_id "1" also makes the play button in onClick open
                    // KnowledgeDetailActivity, so the icon and the opened screen agree.
                    if ("1".equals(homeHistoryBean.getType_id())) {
                        mIvImg.setImageResource(R.mipmap.ic_home_mcjs);
                    } else {
                        mIvImg.setImageResource(R.mipmap.ic_home_lbkc);
                    }
                    mBottomGroup.setVisibility(View.VISIBLE);
                } else {
                    // A reply code other than 1 hides the history panel; the cached
                    // homeHistoryBean is left as it is.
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

    /**
     * dp转px
     */
    public int dp2Px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_close, R.id.iv_message, R.id.iv_play, R.id.tv_project_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing hides the history panel; a later successful history reply for a
                // different video shows it again.
                isShowBottom = false;
                mBottomGroup.setVisibility(View.GONE);
                break;
            case R.id.iv_message:
                if (isLogin()) {
                    GotoActivity(MessageActivity.class);
                } else {
                    Toast.makeText(mContext, "登录可查看更多消息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_play:
                // With no history cached yet, the play button does nothing.
                if (homeHistoryBean != null) {
                    if ("1".equals(homeHistoryBean.getType_id())) {
                        Intent intent = new Intent(mContext, KnowledgeDetailActivity.class);
                        intent.putExtra("id", homeHistoryBean.getVideo_id() + "");
                        startActivity(intent);
                    } else {
                        try {
                            Intent intent = new Intent(mContext, CourseVideoPlayActivity.class);
                            // The course player takes int extras, so the video and course ids are
                            // parsed from their string form.
                            intent.putExtra("id", Integer.parseInt(homeHistoryBean.getVideo_id()));
                            intent.putExtra("parentId", Integer.parseInt(homeHistoryBean.getCourse_id()));
                            intent.putExtra("title", homeHistoryBean.getVideo_title());
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case R.id.tv_project_name:
                startActivity(new Intent(mContext, SelectSubjectActivity.class));
                break;
        }
    }

    private void getAdBanner() {
        Observable<BaseHttpResult<List<BannerBean>>> objectObservable = mApi.getAdBanner(getProjectId(), "10");
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<List<BannerBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<BannerBean>> data) {
                // On code 1 the reply replaces the banner list of every type 10000 item; unlike
                // getBanner it leaves the top and bottom carousels alone.
                if (data.getCode() == 1) {
                    List<MultiItemEntity> adapterData = mHomeAdapter.getData();
                    if (adapterData != null) {

                        for (int i = 0; i < adapterData.size(); i++) {
                            MultiItemEntity multiItemEntity = adapterData.get(i);
                            if (multiItemEntity.getItemType() == 10000) {
                                ((HomeListBanner) multiItemEntity).setBannerBeanList(data.getList());
                                mHomeAdapter.notifyItemChanged(i + 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Called from getHomeList when logged in and again on each RefreshCourseBean event.
     */
    private void getMyCourse() {
        Observable<BaseHttpResult<List<MyCourseBean>>> objectObservable = mApi.getMyCourse(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<List<MyCourseBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<MyCourseBean>> listBaseHttpResult) {
                if (listBaseHttpResult.getCode() == 1) {
                    List<MultiItemEntity> data = mHomeAdapter.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            MultiItemEntity multiItemEntity = data.get(i);
                            // Only the view type 77777 item, the HomeListMyCourse entry added by
                            // getHomeList, takes the reply list; i + 1 converts its index to the
                            // adapter position past the header.
                            if (multiItemEntity.getItemType() == 77777) {
                                ((HomeListMyCourse) multiItemEntity).setData(listBaseHttpResult.getList());
                                mHomeAdapter.notifyItemChanged(i + 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * First link of the list load: success, any other code and a network error all end in
     * getHomeList, with the live list passed only on code 1, so the rest of the page loads even
     * when live courses fail.
     */
    private void getHomeLiveCourse() {
        Observable<BaseHttpResult<List<HomeListLiveCourseBean>>> objectObservable = mApi.getHomeLiveCourse(getUserId(), getProjectId());
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<List<HomeListLiveCourseBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<HomeListLiveCourseBean>> listBaseHttpResult) {
                if (listBaseHttpResult.getCode() == 1) {
                    HomeListLiveCourse homeListLiveCourse = new HomeListLiveCourse();
                    homeListLiveCourse.setData(listBaseHttpResult.getList());
                    getHomeList(homeListLiveCourse);
                } else {
                    getHomeList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getHomeList(null);
            }
        });
    }

    /**
     * Type 1 opens the live room with the course id; any other type opens playback, which gets two
     * empty strings in place of a course id; position is forwarded unchanged.
     */
    private void skipCourse(int type, String id, int position, String courseid) {
        if (type == 1) {
            StartLiveRoom.startLiveRoom(mContext, id, position, getUserId(), courseid, mApi, mHttpUtil, mProvider);
        } else {
            StartPlayBackRoom.startPlayBackRoom(mContext, id, "", "", position, getUserId(), mApi, mHttpUtil, mProvider);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneRmbCoursePaySuccessBean(OneRmbCoursePaySuccessBean successBean) {
        // A completed payment reloads the whole screen and restarts the headline scrolling.
        mRefreshLayout.autoRefresh();
        mTvRollNews.startAutoScroll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse(RefreshCourseBean successBean) {
        // Refreshes only the my-course item; the rest of the list stays as it is.
        getMyCourse();
    }

    /**
     * 获取消息列表，有消息时显示红点
     */
    private void getMessageList() {
        Observable<BaseHttpResult<List<MessageBean>>> objectObservable = mApi.getHomeNoticeList(getUserId(), getProjectId(), 1, 20);
        mHttpUtil.getNetData(mProvider, objectObservable, new LoadDialogObserver<BaseHttpResult<List<MessageBean>>>() {
            @Override
            public void onNext(BaseHttpResult<List<MessageBean>> listBaseHttpResult) {
                if (listBaseHttpResult.getCode() == 1) {
                    // Code 1 sets the red dot from the total count and shows it for any count
                    // above 0; other codes leave it unchanged.
                    if (listBaseHttpResult.getCount() > 0) {
                        mIvRed.setVisibility(View.VISIBLE);
                    } else {
                        mIvRed.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * The checks are separate ifs on distinct values, so at most one branch runs, and types 1, 3
     * and anything above 8 do nothing. Type 2 opens the live room and 4 playback, both with
     * position 2; types 0, 5 and 6 open the url in HotNewsDetailsActivity, with 0 and 6 also
     * passing a title; 7 opens FreeActivity and 8 opens a course detail by course id.
     */
    private void adSkipActivity(int type, String article_id, String course_id, String url) {
        if (type == 2) {//app直播
            skipCourse(1, article_id, 2, course_id);
        }
        if (type == 4) {//app录播
            skipCourse(0, article_id, 2, course_id);
        }
        if (type == 5) {
            Intent intent = new Intent(mContext, HotNewsDetailsActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
        if (type == 6) {
            Intent intent = new Intent(mContext, HotNewsDetailsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "活动详情");
            startActivity(intent);
        }
        if (type == 7) {
            Intent intent = new Intent(mContext, FreeActivity.class);
            // The page extra is article_id minus one, so "3" gives 2; a non-numeric article_id
            // makes Integer.parseInt throw NumberFormatException.
            intent.putExtra("page", Integer.parseInt(article_id) - 1);
            startActivity(intent);
        }
        if (type == 8) {
            Intent intent = new Intent(mContext, CourseBuyListDetailActivity.class);
            intent.putExtra("id", course_id);
            startActivity(intent);
        }
        if (type == 0) {
            Intent intent = new Intent(mContext, HotNewsDetailsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "活动详情");
            startActivity(intent);
        }
    }

}
