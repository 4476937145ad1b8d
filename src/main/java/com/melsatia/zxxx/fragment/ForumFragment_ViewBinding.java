/*
 * ButterKnife binder for ForumFragment. The constructor looks up the view pager, the sliding tab,
 * the title, mVg and two clickable views in the given root, and writes them into the fragment's
 * fields. bt_add is wired to onClick() and iv_message to onSearchClick(), each through a
 * debouncing listener. A required lookup throws if its id is missing or the view has a different
 * type. unbind clears the fields and listeners and may run only once.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanririo.mapp.R;

public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  private View viewBtAdd;

  private View viewIvMessage;

  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'mBtAdd' and method 'onClick'");
    target.mBtAdd = Utils.castView(view, R.id.bt_add, "field 'mBtAdd'", FloatingActionButton.class);
    viewBtAdd = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // posted, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mVg = Utils.findRequiredView(source, R.id.vg, "field 'mVg'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onSearchClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumFragment target = this.target;
    // A second unbind throws; callers must drop the Unbinder after using it, as BaseFragment does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTab = null;
    target.mBtAdd = null;
    target.mVg = null;
    target.mTvTitle = null;
    target.iv_message = null;

    // Removing the listeners stops the anonymous listeners from keeping the fragment reachable
    // through the views.
    viewBtAdd.setOnClickListener(null);
    viewBtAdd = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
  }
}
