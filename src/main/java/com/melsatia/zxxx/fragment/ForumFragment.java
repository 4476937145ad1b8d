/*
 * Hosts the forum screen as a ViewPager of two child fragments under a sliding tab bar. A floating
 * button opens the publish screen and a top icon opens search. Both open their activity only after
 * a login check and otherwise show a login dialog.
 */
package com.melsatia.zxxx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melsatia.zxxx.activity.forum.ForumSearchActivity;
import com.melsatia.zxxx.activity.forum.PublishForumActivity;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.lanririo.mapp.R;

import java.util.ArrayList;
import java.util.List;

public class ForumFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.bt_add)
    FloatingActionButton mBtAdd;
    @BindView(R.id.vg)
    View mVg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_message)
    ImageView iv_message;

    @Override
    public int setContentView() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void initData() {
        // Page order follows insertion into fragments: the follow list at index 0 and the
        // recommended list at 1, matching the titles added below.
        ForumContentFragment forumContentFragment = new ForumContentFragment();//推荐
        ForumFollowFragment forumFollowFragment = new ForumFollowFragment();//关注
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(forumFollowFragment);
        mSlidingTab.setVisibility(View.VISIBLE);
        iv_message.setVisibility(View.VISIBLE);
        fragments.add(forumContentFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add("关注");
        titleList.add("推荐");
        // The child fragment manager makes both pages children of this fragment.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(adapter);
        mSlidingTab.setViewPager(mViewPager);
        // With two pages, a limit of 3 keeps both child fragments alive while swiping between
        // them.
        mViewPager.setOffscreenPageLimit(3);
        // Starts on index 1, the 推荐 tab.
        mViewPager.setCurrentItem(1);
        StatusBarUtil.setTitleBar(getActivity(), mVg, mTvTitle, iv_message);
    }

    /**
     * 发布帖子
     */
    @OnClick(R.id.bt_add)
    public void onClick() {
        if (isLogin()) {
            Intent intent = new Intent(mContext, PublishForumActivity.class);
            startActivity(intent);
        } else {
            loginShowDialog("请登录后发布学长说！");
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_message)
    public void onSearchClick() {
        if (isLogin()) {
            Intent intent = new Intent(mContext, ForumSearchActivity.class);
            startActivity(intent);
        } else {
            loginShowDialog("登录之后查看更多内容！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
