package com.melsatia.zxxx.fragment;

/**
 * Posts the forum user collected ("收藏").
 */
public class ForumUserCollectFragment extends ForumUserPostFragment {
    @Override
    protected int getType() {
        return 2;
    }
}
