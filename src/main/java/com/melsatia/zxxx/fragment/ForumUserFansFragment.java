package com.melsatia.zxxx.fragment;

/**
 * Fans of another forum user ("粉丝").
 */
public class ForumUserFansFragment extends ForumUserFollowFragment {
    @Override
    protected int getType() {
        return 2;
    }
}
