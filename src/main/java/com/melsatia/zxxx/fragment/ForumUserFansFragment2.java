package com.melsatia.zxxx.fragment;

/**
 * The signed-in user's own fans (forumUid null).
 */
public class ForumUserFansFragment2 extends ForumUserFansFragment {
}
