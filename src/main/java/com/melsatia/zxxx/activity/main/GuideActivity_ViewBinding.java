/*
 * Connects a GuideActivity to its layout by finding the pager and storing it in mViewPager, and by
 * routing skip-view clicks to onClick through a debouncing listener. unbind reverses this once by
 * clearing the field and the listener; a second call throws.
 */
package com.melsatia.zxxx.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewSkip;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Using the window's decor view as the root means lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // findRequiredView throws if tv_skip is missing, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
