/*
 * Shows a swipeable pager of four image pages and a skip control that stores true under the "init"
 * key in the default MMKV store before opening the login screen. initView applies dark status-bar
 * mode and sets the layout; initData builds the page fragments and attaches them to the pager that
 * the view binding assigns to mViewPager.
 */
package com.melsatia.zxxx.activity.main;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.activity.base.BaseActivity;
import com.melsatia.zxxx.activity.user.LoginActivity;
import com.melsatia.zxxx.adapter.FragmentListAdapter2;
import com.melsatia.zxxx.fragment.BaseFragment;
import com.melsatia.zxxx.fragment.GuideFragment;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.lanririo.mapp.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void initView() {
        StatusBarUtil.setDarkMode(this);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initData() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(GuideFragment.newInstance(R.mipmap.guide1, 1));
        list.add(GuideFragment.newInstance(R.mipmap.guide2, 2));
        list.add(GuideFragment.newInstance(R.mipmap.guide3, 3));
        list.add(GuideFragment.newInstance(R.mipmap.guide4, 4));
        // The pager shows the pages in the order they were added to the list.
        mViewPager.setAdapter(new FragmentListAdapter2(getSupportFragmentManager(), list));
    }

    @OnClick(R.id.tv_skip)
    public void onClick() {
        MMKV.defaultMMKV().encode("init", true);
        showActivity(LoginActivity.class);
        // Finishing after starting login removes this screen, so Back from login does not come
        // back to the pager.
        finish();
    }

}
