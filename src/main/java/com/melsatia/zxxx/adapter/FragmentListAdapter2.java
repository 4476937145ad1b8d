/*
 * Pages a list of fragments the same way FragmentListAdapter does, but keeps no titles. A tab bar
 * therefore gets FragmentPagerAdapter's default null title for each page.
 */
package com.melsatia.zxxx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages over fragments, without titles.
 */
public class FragmentListAdapter2 extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public FragmentListAdapter2(FragmentManager fm, List<? extends Fragment> fragments) {
        // Only the current page reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
