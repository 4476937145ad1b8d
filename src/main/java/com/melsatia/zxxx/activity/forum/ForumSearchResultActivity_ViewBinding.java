/*
 * Looks up the list and the refresh layout by id in a root view, which is the window's decor view
 * by default, and stores them in the activity's fields. unbind nulls both fields.
 */
package com.melsatia.zxxx.activity.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class ForumSearchResultActivity_ViewBinding implements Unbinder {
  private ForumSearchResultActivity target;

  public ForumSearchResultActivity_ViewBinding(ForumSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumSearchResultActivity_ViewBinding(ForumSearchResultActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumSearchResultActivity target = this.target;
    // target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
