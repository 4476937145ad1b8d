/*
 * Binds ForumUserFollowActivity's tab layout and pager fields to their views by id, and clears
 * them on unbind; neither view gets a click listener.
 */
package com.melsatia.zxxx.activity.forum;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanririo.mapp.R;

public class ForumUserFollowActivity_ViewBinding implements Unbinder {
    private ForumUserFollowActivity target;

    public ForumUserFollowActivity_ViewBinding(ForumUserFollowActivity target) {
        // Looks the views up under the window's decor view, so both ids must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public ForumUserFollowActivity_ViewBinding(ForumUserFollowActivity target, View source) {
        this.target = target;

        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ForumUserFollowActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTab = null;
        target.mViewPager = null;

    }
}
