/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor finds
 * each view by id, casts it into the matching field and attaches a listener that forwards to
 * onClick. The three clickable views are also kept here, and unbind uses them to detach the
 * listeners and null the activity's fields. unbind may run only once.
 */
package com.melsatia.zxxx.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class OneRmbCoursePayActivity_ViewBinding implements Unbinder {
  private OneRmbCoursePayActivity target;

  private View tvWxClickView;
  private View tvZfbClickView;
  private View tvPayClickView;

  public OneRmbCoursePayActivity_ViewBinding(OneRmbCoursePayActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OneRmbCoursePayActivity_ViewBinding(final OneRmbCoursePayActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mIvZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'mIvZfb'", ImageView.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // becomes part of the error message.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onClick'");
    target.mTvWx = Utils.castView(view, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    tvWxClickView = view;
    // DebouncingOnClickListener filters repeated clicks arriving in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'mTvZfb' and method 'onClick'");
    target.mTvZfb = Utils.castView(view, R.id.tv_zfb, "field 'mTvZfb'", TextView.class);
    tvZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay view has no field on the activity, so only this class holds it, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneRmbCoursePayActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mIvWx = null;
    target.mIvZfb = null;
    target.mTvMoney2 = null;
    target.mTvWx = null;
    target.mTvZfb = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvWxClickView.setOnClickListener(null);
    tvWxClickView = null;
    tvZfbClickView.setOnClickListener(null);
    tvZfbClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
