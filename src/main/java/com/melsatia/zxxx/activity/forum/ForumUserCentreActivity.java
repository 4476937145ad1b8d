/*
 * Shows a forum user's profile page: initData styles the status bar and collapsing header, works
 * out whose profile to show from the "id" extra, then getNetData loads the profile and fills the
 * header, counts and three tabbed lists. A null forumUid stands for the viewer's own profile. It
 * is shared by the request, the tab fragments' arguments, the fans/following links and the follow
 * button, which is hidden for one's own profile. Tapping the follow button calls setFollow(),
 * which posts the follow request and redraws the button through setFollow(int) from the reply
 * code.
 */
package com.melsatia.zxxx.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.bean.ForumUserBean;
import com.melsatia.zxxx.fragment.ForumUserCollectFragment;
import com.melsatia.zxxx.fragment.ForumUserLikeFragment;
import com.melsatia.zxxx.fragment.ForumUserPostFragment;
import com.melsatia.zxxx.utils.AppBarStateChangeListener;
import com.melsatia.zxxx.utils.LoadDialogObserver;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.yuluzhongde.network.entity.BaseHttpResult;
import com.lanririo.mapp.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛中心
 */
public class ForumUserCentreActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_like_number)
    TextView mTvLikeNumber;
    @BindView(R.id.tv_fans_number)
    TextView mTvFansNumber;
    @BindView(R.id.tv_follow_number)
    TextView mTvFollowNumber;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.bar)
    Toolbar mBar;

    /**
     * Profile owner's id, or null when the page shows the signed-in user's own profile; passed
     * unchanged to the request, every tab fragment and ForumUserFollowActivity.
     */
    private String forumUid;
    /**
     * Last state given to setFollow(int): 2 means not followed, and any other value is drawn as
     * followed.
     */
    private int is_concern;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_user_centre);
    }

    @Override
    public void initData() {
        StatusBarUtil.setTransparentForWindow(mActivity);
        StatusBarUtil.setTitleBar(mActivity, mViewBg, mBar);
        // Below Android 6.0 (API 23) the status bar gets an extra black colouring from
        // StatusBarUtil.setColor on top of the transparent setup above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, Color.BLACK, 30);
        }

        // Restyles the back icon, title colour and status bar mode as the header moves. Only the
        // fully expanded state uses the white title and ic_forum_back; the collapsed and
        // in-between states share the dark styling, so the switch happens as soon as the header
        // leaves full expansion.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtil.setLightMode(mActivity);
                    mIvBack.setImageResource(R.mipmap.ic_forum_back);
                    mTvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    StatusBarUtil.setDarkMode(mActivity);
                    mIvBack.setImageResource(R.mipmap.ic_back_black);
                    mTvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.colorHomeMenuBlack));
                } else {
                    //中间状态
                    StatusBarUtil.setDarkMode(mActivity);
                    mIvBack.setImageResource(R.mipmap.ic_back_black);
                    mTvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.colorHomeMenuBlack));
                }
            }
        });

        // A missing extra gives null, and an id equal to the viewer's own is turned into null, so
        // both take the own-profile path. For example, opening with the viewer's own id sends a
        // null second argument to forumUser and hides the follow button.
        forumUid = getIntent().getStringExtra("id");
        if (getUserId_2().equals(forumUid)) {
            forumUid = null;
        }
        getNetData();
    }

    private void getNetData() {
        Observable<BaseHttpResult<ForumUserBean>> observable = mApi.forumUser(getUserId_2(), forumUid);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult<ForumUserBean>>() {
            public void onNext(BaseHttpResult<ForumUserBean> result) {
                // Only a reply with code 1 and non-null data updates the page; otherwise the views
                // keep their layout defaults and the pager never gets an adapter.
                if (result.getCode() == 1) {
                    ForumUserBean.DataBean data = result.getList().getData();
                    if (data != null) {
                        Glide.with(mActivity).load(data.getHeadpic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
                        mTvName.setText(data.getUsername());
                        // A null or empty introduction shows the placeholder text instead of a
                        // bare "简介：" prefix.
                        if (TextUtils.isEmpty(data.getIntroduce())) {
                            mTvIntroduce.setText("简介：该用户什么都没写...");
                        } else {
                            mTvIntroduce.setText("简介：" + data.getIntroduce());
                        }
                        mTvLikeNumber.setText(data.getGetpraise());
                        mTvFansNumber.setText(data.getFans());
                        mTvFollowNumber.setText(data.getConcern());

                        // Tab titles carry the counts, e.g. moments 5 gives "动态 5"; their order
                        // must match fraglist below, because the adapter pairs titles and
                        // fragments by position.
                        List<String> strings = new ArrayList<>();
                        strings.add("动态 " + data.getMoments());
                        strings.add("收藏 " + data.getCollect());
                        strings.add("点赞 " + data.getPraise());

                        List<Fragment> fraglist = new ArrayList<>();
                        ForumUserPostFragment postFragment = new ForumUserPostFragment();
                        // Each fragment gets its own Bundle with "fid" set to forumUid, so a null
                        // id reaches the fragments as the own-profile case too.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("fid", forumUid);
                        postFragment.setArguments(bundle1);

                        ForumUserCollectFragment collectFragment = new ForumUserCollectFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("fid", forumUid);
                        collectFragment.setArguments(bundle2);

                        ForumUserLikeFragment likeFragment = new ForumUserLikeFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("fid", forumUid);
                        likeFragment.setArguments(bundle3);

                        fraglist.add(postFragment);
                        fraglist.add(collectFragment);
                        fraglist.add(likeFragment);

                        // The adapter is built only here, after the data arrives, so the pager
                        // stays empty until the first successful reply.
                        SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), mActivity, fraglist, strings);
                        mViewPager.setAdapter(adapter);
                        mSlidingTab.setViewPager(mViewPager);
                        // With three pages, a limit of 3 keeps every tab's fragment alive once
                        // created, so switching tabs does not rebuild them.
                        mViewPager.setOffscreenPageLimit(3);

                        // The follow button only applies to another user's profile; for the
                        // viewer's own profile all three of its views are hidden.
                        if (forumUid != null) {
                            setFollow(data.getHav_concern());
                        } else {
                            mIvBg.setVisibility(View.GONE);
                            mTvFollow.setVisibility(View.GONE);
                            mIvAdd.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * The fans and following counts open ForumUserFollowActivity on page 1 or page 0, passing
     * forumUid, so a null id opens the viewer's own lists.
     */
    @OnClick({R.id.iv_back, R.id.iv_bg, R.id.tv_like_number, R.id.tv_fans_number, R.id.tv_follow_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bg:
                // Tapping the button only sends a request; the displayed state changes when the
                // reply arrives in setFollow().
                setFollow();
                break;
            case R.id.tv_fans_number:
                Intent intent2 = new Intent(mActivity, ForumUserFollowActivity.class);
                intent2.putExtra("page", 1);
                intent2.putExtra("forumUid", forumUid);
                startActivity(intent2);
                break;
            case R.id.tv_follow_number:
                Intent intent3 = new Intent(mActivity, ForumUserFollowActivity.class);
                intent3.putExtra("page", 0);
                intent3.putExtra("forumUid", forumUid);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Draws the follow button for a state value. 2 shows the blue background, the plus icon and
     * "关注"; any other value, e.g. 1, shows the white background, hides the plus icon and shows
     * "已关注". The background and text are then made visible whatever the state.
     */
    private void setFollow(int is_concern) {
        this.is_concern = is_concern;

        if (is_concern == 2) {
            mIvBg.setImageResource(R.drawable.bg_forum_follow_blue);
            mIvAdd.setVisibility(View.VISIBLE);
            mTvFollow.setText("关注");
        } else {
            mIvBg.setImageResource(R.drawable.bg_forum_follow_white);
            mIvAdd.setVisibility(View.GONE);
            mTvFollow.setText("已关注");
        }

        mIvBg.setVisibility(View.VISIBLE);
        mTvFollow.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the follow request for forumUid and maps the reply: code 1 calls setFollow(1), shown
     * as followed, and any other code calls setFollow(2), shown as not followed, whatever state
     * was shown before.
     */
    private void setFollow() {
        Observable<BaseHttpResult> observable = mApi.forumFollowUser(getUserId_2(), forumUid);
        mHttpUtil.getNetData(mProvider, observable, new LoadDialogObserver<BaseHttpResult>() {
            public void onNext(BaseHttpResult result) {
                if (result.getCode() == 1) {
                    setFollow(1);
                } else {
                    setFollow(2);
                }
            }
        });
    }

    // 适配
    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        /**
         * The page count is fixed at 3, so fraglist and strings must each hold at least three
         * items, or getItem and getPageTitle throw IndexOutOfBoundsException.
         */
        final int PAGE_COUNT = 3;
        List<Fragment> fraglist;
        List<String> strings;

        public SimpleFragmentAdapter(FragmentManager fm, Context mContext, List<Fragment> fraglist, List<String> strings) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is
            // resumed, and the other kept pages stay started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fraglist = fraglist;
            this.strings = strings;
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in getNetData, by position: 0 ForumUserPostFragment, 1
            // ForumUserCollectFragment, 2 ForumUserLikeFragment.
            return fraglist.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
