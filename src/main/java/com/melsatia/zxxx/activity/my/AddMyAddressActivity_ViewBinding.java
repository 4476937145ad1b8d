/*
 * Binds the views of AddMyAddressActivity and routes its clicks through Butter Knife. The
 * constructor looks up five views into the activity's fields and puts a click listener on
 * et_address and on bt_save, both forwarding to target.onClick; unbind undoes this and works only
 * once.
 */
package com.melsatia.zxxx.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class AddMyAddressActivity_ViewBinding implements Unbinder {
  private AddMyAddressActivity target;

  /**
   * Kept only so unbind can detach the et_address listener; view7f0900de does the same for
   * bt_save.
   */
  private View view7f0901c8;

  private View view7f0900de;

  /**
   * Searches from the window's decor view, so the layout must already be set or the required
   * lookups throw.
   */
  public AddMyAddressActivity_ViewBinding(AddMyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMyAddressActivity_ViewBinding(final AddMyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // One lookup serves both the mEtAddress field and the click target; castView then checks that
    // the view is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'mEtAddress' and method 'onClick'");
    target.mEtAddress = Utils.castView(view, R.id.et_address, "field 'mEtAddress'", TextView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", EditText.class);
    target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCbDefault'", CheckBox.class);
    // bt_save gets no field, only a click binding, so this view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddMyAddressActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mEtDetailedAddress = null;
    target.mCbDefault = null;

    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
