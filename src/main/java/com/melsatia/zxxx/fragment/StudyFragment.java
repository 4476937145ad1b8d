/*
 * Hosts two tabbed pages, the live course list and the study history list, in a ViewPager driven
 * by a sliding tab strip.
 */
package com.melsatia.zxxx.fragment;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melsatia.zxxx.adapter.FragmentListAdapter;
import com.melsatia.zxxx.utils.StatusBarUtil;
import com.lanririo.mapp.R;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.common_tab)
    SlidingTabLayout mCommonTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public int setContentView() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initData() {
        StudyLiveFragment liveFragment = new StudyLiveFragment();
        StudyLiveHistoryFragment historyFragment = new StudyLiveHistoryFragment();
        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length.
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(liveFragment);
        list.add(historyFragment);

        List<String> titles = new ArrayList<>();
        titles.add("正在上课");
        titles.add("学习记录");
        // Using the child fragment manager keeps the pages owned by this fragment rather than by
        // the hosting activity.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), list, titles);
        mViewPager.setAdapter(adapter);
        //将界面和ViewPager绑定，一定要记得设置完适配器后在绑定，否则报错
        mCommonTab.setViewPager(mViewPager);

        StatusBarUtil.setTitleBar(getActivity(), mTvTitle);
    }
}
