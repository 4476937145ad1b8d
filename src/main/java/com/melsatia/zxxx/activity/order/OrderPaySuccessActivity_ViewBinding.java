/*
 * Connects OrderPaySuccessActivity's five TextView fields to layout views through ButterKnife, and
 * clears them in unbind. tv_button is both stored in a field and given a click listener that calls
 * the no-argument onClick. Construction fails if any view is missing from the layout, and unbind
 * works only once.
 */
package com.melsatia.zxxx.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class OrderPaySuccessActivity_ViewBinding implements Unbinder {
  private OrderPaySuccessActivity target;

  /**
   * Kept separately so the listener can still be removed after the target's fields are cleared.
   */
  private View viewTvButton;

  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOrderBh = Utils.findRequiredViewAsType(source, R.id.tv_order_bh, "field 'mTvOrderBh'", TextView.class);
    target.mTvOrderFs = Utils.findRequiredViewAsType(source, R.id.tv_order_fs, "field 'mTvOrderFs'", TextView.class);
    target.mTvOrderSj = Utils.findRequiredViewAsType(source, R.id.tv_order_sj, "field 'mTvOrderSj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This onClick takes no view, so the button's click needs no id check.
        target.onClick();
      }
    });
    target.t10 = Utils.findRequiredViewAsType(source, R.id.t10, "field 't10'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderBh = null;
    target.mTvOrderFs = null;
    target.mTvOrderSj = null;
    target.tvButton = null;
    target.t10 = null;

    // Removed through the stored view, since target.tvButton has already been cleared.
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
