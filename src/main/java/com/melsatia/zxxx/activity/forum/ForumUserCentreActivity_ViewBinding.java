/*
 * Connects ForumUserCentreActivity's @BindView fields and its onClick handler to the views in its
 * layout, and undoes that on unbind. The constructor finds each view by id under a source view,
 * casts it to the field's type and stores it in the activity. Five clickable views also get a
 * listener that forwards to onClick, and they are kept here so unbind can detach them. unbind may
 * be called at most once after construction.
 */
package com.melsatia.zxxx.activity.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanririo.mapp.R;

public class ForumUserCentreActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ForumUserCentreActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners after it has already nulled
     * the activity's own fields.
     */
    private View view7f0902c3;
    private View view7f09056d;
    private View view7f09053e;
    private View view7f090542;
    private View view7f0902c4;

    /**
     * Uses the window's decor view as the root, so every bound id must exist in the activity's
     * content once setContentView has run.
     */
    public ForumUserCentreActivity_ViewBinding(ForumUserCentreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForumUserCentreActivity_ViewBinding(final ForumUserCentreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the description string names the field in that message.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        // Clickable views are first found as plain View, so the same instance can be cast into the
        // field, stored here and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f0902c3 = view;
        // DebouncingOnClickListener drops a rapid second click before forwarding, so a double tap
        // does not run onClick twice, e.g. sending two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        // The same find, cast, store and listen sequence repeats for each of the remaining
        // clickable views.
        view = Utils.findRequiredView(source, R.id.tv_like_number, "field 'mTvLikeNumber' and method 'onClick'");
        target.mTvLikeNumber = Utils.castView(view, R.id.tv_like_number, "field 'mTvLikeNumber'", TextView.class);
        view7f09056d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans_number, "field 'mTvFansNumber' and method 'onClick'");
        target.mTvFansNumber = Utils.castView(view, R.id.tv_fans_number, "field 'mTvFansNumber'", TextView.class);
        view7f09053e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow_number, "field 'mTvFollowNumber' and method 'onClick'");
        target.mTvFollowNumber = Utils.castView(view, R.id.tv_follow_number, "field 'mTvFollowNumber'", TextView.class);
        view7f090542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onClick'");
        target.mIvBg = Utils.castView(view, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        // mViewBg is declared as View, so it needs no cast and uses findRequiredView directly.
        target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ForumUserCentreActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree.
        target.mAppBarLayout = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mSlidingTab = null;
        target.mViewPager = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvIntroduce = null;
        target.mTvLikeNumber = null;
        target.mTvFansNumber = null;
        target.mTvFollowNumber = null;
        target.mIvBg = null;
        target.mIvAdd = null;
        target.mTvFollow = null;
        target.mFlTitle = null;
        target.mViewBg = null;
        target.mBar = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which captures target.
        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
        view7f09056d.setOnClickListener(null);
        view7f09056d = null;
        view7f09053e.setOnClickListener(null);
        view7f09053e = null;
        view7f090542.setOnClickListener(null);
        view7f090542 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
    }
}
