package com.melsatia.zxxx.fragment;

/**
 * Posts the forum user liked ("点赞").
 */
public class ForumUserLikeFragment extends ForumUserPostFragment {
    @Override
    protected int getType() {
        return 3;
    }
}
