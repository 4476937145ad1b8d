/*
 * Connects MoNiExamActivity's list, refresh layout, menu and tv_down label to its fields and sends
 * tv_down clicks to onClick; unbind reverses this, and it can run only once.
 */
package com.melsatia.zxxx.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class MoNiExamActivity_ViewBinding implements Unbinder {
  private MoNiExamActivity target;

  private View tvDownView;

  @UiThread
  public MoNiExamActivity_ViewBinding(MoNiExamActivity target) {
    // Uses the window's decor view as the root for looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoNiExamActivity_ViewBinding(final MoNiExamActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RecyclerView.class);
    // tv_down is both a bound field and a click target, so the view is kept in tvDownView and its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'mTvDown' and method 'onClick'");
    target.mTvDown = Utils.castView(view, R.id.tv_down, "field 'mTvDown'", TextView.class);
    tvDownView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls onClick.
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
    MoNiExamActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mRlMenu = null;
    target.mTvDown = null;

    // Removing the listener drops the view's reference to the activity through the click handler.
    tvDownView.setOnClickListener(null);
    tvDownView = null;
  }
}
