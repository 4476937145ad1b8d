/*
 * Butter Knife binding for ChangeNickNameActivityActivity: mEtNickName is bound, clicks on
 * tv_button and iv_empty are forwarded to target.onClick, and unbind undoes both.
 */
package com.melsatia.zxxx.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class ChangeNickNameActivityActivity_ViewBinding implements Unbinder {
  private ChangeNickNameActivityActivity target;

  /**
   * Kept so unbind can detach the tv_button listener; view7f0902d1 plays the same part for
   * iv_empty.
   */
  private View view7f090512;

  private View view7f0902d1;

  public ChangeNickNameActivityActivity_ViewBinding(ChangeNickNameActivityActivity target) {
    // Searches from the decor view, so it must run after setContentView or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNickNameActivityActivity_ViewBinding(final ChangeNickNameActivityActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onClick'");
    view7f090512 = view;
    // The debouncing listener ignores a second tap arriving before the first has been handled, so
    // a quick double tap does not call onClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty, "method 'onClick'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNickNameActivityActivity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;

    view7f090512.setOnClickListener(null);
    view7f090512 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
  }
}
