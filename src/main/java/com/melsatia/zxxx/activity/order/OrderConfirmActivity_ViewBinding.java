/*
 * Connects OrderConfirmActivity's layout to its fields and click handler. The constructor looks up
 * each required view by id under the source view and assigns it to the matching field. Five views
 * (address_view, tv_wx, tv_zfb, tv_pay, t2) get a debouncing listener that forwards to
 * target.onClick, and each is kept in a field so unbind can remove its listener. unbind nulls
 * every field and detaches the listeners; a second call throws.
 */
package com.melsatia.zxxx.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderConfirmActivity target;

  /**
   * These references exist so unbind can detach the click listeners; t2 has no field on the
   * activity, so its view is reachable only through t2ViewRef.
   */
  private View addressViewRef;

  private View wxViewRef;

  private View zfbViewRef;

  private View payViewRef;

  private View t2ViewRef;

  /**
   * Uses the window's decor view as the search root, so it can only run after the activity's
   * content view is set.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.address_view, "field 'mAddressView' and method 'onClick'");
    target.mAddressView = view;
    addressViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // tv_pay does not start two payment requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvIgnore1 = Utils.findRequiredViewAsType(source, R.id.tv_ignore_1, "field 'mTvIgnore1'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    target.mTvYhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'mTvYhj'", TextView.class);
    target.mTvOrderZj = Utils.findRequiredViewAsType(source, R.id.tv_order_zj, "field 'mTvOrderZj'", TextView.class);
    target.mTvZj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'mTvZj'", TextView.class);
    target.mTvSfk = Utils.findRequiredViewAsType(source, R.id.tv_sfk, "field 'mTvSfk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onClick'");
    // castView checks that the already-found view is a TextView, so the same lookup serves both
    // the field and the listener.
    target.mTvWx = Utils.castView(view, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    wxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'mTvZfb' and method 'onClick'");
    target.mTvZfb = Utils.castView(view, R.id.tv_zfb, "field 'mTvZfb'", TextView.class);
    zfbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    payViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'mTvInfo1'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'mTvInfo2'", TextView.class);
    target.mTvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'mTvInfo3'", TextView.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mIvZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'mIvZfb'", ImageView.class);
    // t2 is bound for clicks only (the coupon picker); the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.t2, "method 'onClick'");
    t2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNumber = null;
    target.mAddressView = null;
    target.mTvIgnore1 = null;
    target.mTvAddress = null;
    target.mIvImg = null;
    target.mTvOrderName = null;
    target.mTvAllPrice = null;
    target.mTvYhj = null;
    target.mTvOrderZj = null;
    target.mTvZj = null;
    target.mTvSfk = null;
    target.mTvWx = null;
    target.mTvZfb = null;
    target.mTvPay = null;
    target.mTvInfo1 = null;
    target.mTvInfo2 = null;
    target.mTvInfo3 = null;
    target.mTvMoney2 = null;
    target.mIvWx = null;
    target.mIvZfb = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // hold the activity.
    addressViewRef.setOnClickListener(null);
    addressViewRef = null;
    wxViewRef.setOnClickListener(null);
    wxViewRef = null;
    zfbViewRef.setOnClickListener(null);
    zfbViewRef = null;
    payViewRef.setOnClickListener(null);
    payViewRef = null;
    t2ViewRef.setOnClickListener(null);
    t2ViewRef = null;
  }
}
