/*
 * ButterKnife binder for ForumUserFollowFragment. The constructor writes the RecyclerView and
 * SmartRefreshLayout from the given root into the fragment, and unbind nulls them. Both lookups
 * are required and throw at bind time if an id is missing or has the wrong type. Because the
 * constructor takes the base type, the same binder serves the subclasses.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

/**
 * Binds rv_list and refreshLayout; also used for the fans subclasses.
 */
public class ForumUserFollowFragment_ViewBinding implements Unbinder {
  private ForumUserFollowFragment target;

  public ForumUserFollowFragment_ViewBinding(ForumUserFollowFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumUserFollowFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
