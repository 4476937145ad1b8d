/*
 * Shows two tabs, following and fans, for the user id passed as "forumUid", opening on the tab
 * chosen by the "page" extra. A null forumUid, which ForumUserCentreActivity sends for the
 * viewer's own profile, picks ForumUserFansFragment2 for the fans tab instead of
 * ForumUserFansFragment.
 */
package com.melsatia.zxxx.activity.forum;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.melsatia.zxxx.fragment.BaseFragment;
import com.melsatia.zxxx.fragment.ForumUserFansFragment;
import com.melsatia.zxxx.fragment.ForumUserFansFragment2;
import com.melsatia.zxxx.fragment.ForumUserFollowFragment;
import com.lanririo.mapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注和粉丝
 */
public class ForumUserFollowActivity extends BaseActivity {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_user_follow);
    }

    @Override
    public void initData() {
        setTitle("关注");

        List<String> titles = new ArrayList<>();
        titles.add("关注");
        titles.add("粉丝");

        List<BaseFragment> fragments = new ArrayList<>();

        String forumUid = getIntent().getStringExtra("forumUid");

        // Each fragment gets its own Bundle, because setArguments keeps the Bundle it is given and
        // one shared Bundle would be state shared by both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("forumUid", forumUid);

        Bundle bundle2 = new Bundle();
        bundle2.putString("forumUid", forumUid);

        ForumUserFollowFragment followFragment = new ForumUserFollowFragment();
        followFragment.setArguments(bundle);

        // Fragments are added in the same order as titles, following first, because the adapter
        // pairs them by position.
        fragments.add(followFragment);
        if (forumUid == null) {
            ForumUserFansFragment2 fansFragment2 = new ForumUserFansFragment2();
            fansFragment2.setArguments(bundle2);
            fragments.add(fansFragment2);
        } else {
            ForumUserFansFragment fansFragment = new ForumUserFansFragment();
            fansFragment.setArguments(bundle2);
            fragments.add(fansFragment);
        }

        mViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments, titles));
        mSlidingTab.setViewPager(mViewPager);

        // Set after the adapter so the index exists. A missing extra gives 0, the following tab,
        // and ForumUserCentreActivity passes 1 for the fans tab.
        int page = getIntent().getIntExtra("page", 0);
        mViewPager.setCurrentItem(page);
        // With only two pages, a limit of 2 keeps both fragments loaded.
        mViewPager.setOffscreenPageLimit(2);
    }
}
