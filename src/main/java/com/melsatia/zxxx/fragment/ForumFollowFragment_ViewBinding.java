/*
 * Finds the list and refresh layout in the inflated root for the follow fragment, and clears both
 * fields again on unbind.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class ForumFollowFragment_ViewBinding implements Unbinder {
  private ForumFollowFragment target;

  public ForumFollowFragment_ViewBinding(ForumFollowFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type makes findRequiredViewAsType throw, naming the field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumFollowFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
