/*
 * Binds EveryDayActivity's view fields in the ButterKnife pattern. The constructor looks up each
 * view by id in the given root and assigns it to the target, and unbind sets the same fields back
 * to null. A view missing from the layout, or of the wrong type, makes the lookup throw an error
 * that names the field. unbind may run only once.
 */
package com.melsatia.zxxx.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class EveryDayActivity_ViewBinding implements Unbinder {
  private EveryDayActivity target;

  public EveryDayActivity_ViewBinding(EveryDayActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EveryDayActivity_ViewBinding(EveryDayActivity target, View source) {
    this.target = target;

    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mFlBar = Utils.findRequiredViewAsType(source, R.id.fl_bar, "field 'mFlBar'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EveryDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind throw.
    this.target = null;

    target.mViewBg = null;
    target.mTvTitle = null;
    target.mToolbar1 = null;
    target.mRvList = null;
    target.mFlBar = null;
    target.mRefreshLayout = null;
  }
}
