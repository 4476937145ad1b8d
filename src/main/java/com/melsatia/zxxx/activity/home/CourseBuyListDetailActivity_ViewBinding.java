/*
 * Connects the activity's annotated fields to views found under a root view. Clicks on the pay
 * view and the course-type view go to the activity's onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls every field,
 * detaches both listeners and may run only once; a second call throws IllegalStateException.
 */
package com.melsatia.zxxx.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanririo.mapp.R;

public class CourseBuyListDetailActivity_ViewBinding implements Unbinder {
    private CourseBuyListDetailActivity target;

    private View tvCourseTypeView;
    private View tvPayView;

    public CourseBuyListDetailActivity_ViewBinding(CourseBuyListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseBuyListDetailActivity_ViewBinding(final CourseBuyListDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the root or the view has another type. The
        // quoted text names the field in that error.
        target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIvCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'mIvCourseBg'", ImageView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
        target.mClParentRoot = Utils.findRequiredViewAsType(source, R.id.cl_parent_root, "field 'mClParentRoot'", ConstraintLayout.class);


        // This view is both a field and a click target. It is looked up once, cast for the field
        // and kept in tvCourseTypeView so that unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.tv_course_type, "field 'mTvCourseType' and method 'onClick'");
        target.mTvCourseType = Utils.castView(view, R.id.tv_course_type, "field 'mTvCourseType'", TextView.class);
        tvCourseTypeView = view;
        // The debouncing listener drops clicks that arrive before its re-enable step runs on the
        // main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pay view has no field; it is kept only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CourseBuyListDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTab = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvCourseBg = null;
        target.mTvMoney = null;
        target.mTvTitle2 = null;
        target.mTvNumber = null;
        target.mTvMoney2 = null;
        target.mClParentRoot = null;
        target.mTvCourseType = null;

        // Removing the listeners drops the references to the activity that these views hold
        // through the anonymous listener classes.
        tvCourseTypeView.setOnClickListener(null);
        tvCourseTypeView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;

    }
}
