/*
 * Serves a list of fragments to a ViewPager and reads each page's title from a second list at the
 * same index. Both lists are kept by reference, so the page count follows the caller's fragment
 * list.
 */
package com.melsatia.zxxx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages over fragments, with one tab title per page.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentListAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // Only the visible page is resumed, and the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs an entry for every fragment index, or this throws
        // IndexOutOfBoundsException.
        return mTitles.get(position);
    }
}
