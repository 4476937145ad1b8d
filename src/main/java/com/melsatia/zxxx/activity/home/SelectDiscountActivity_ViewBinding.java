/*
 * Finds the list and refresh layout in SelectDiscountActivity's view tree and puts them in its
 * fields; unbind sets them back to null.
 */
package com.melsatia.zxxx.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class SelectDiscountActivity_ViewBinding implements Unbinder {
  private SelectDiscountActivity target;

  @UiThread
  public SelectDiscountActivity_ViewBinding(SelectDiscountActivity target) {
    // The decor view of the activity's window is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiscountActivity_ViewBinding(SelectDiscountActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDiscountActivity target = this.target;
    // Only one unbind is allowed; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
