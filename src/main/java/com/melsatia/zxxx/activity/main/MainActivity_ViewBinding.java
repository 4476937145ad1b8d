/*
 * Binds a MainActivity to its layout. Each of the four tab radio buttons is found, cast and stored
 * in its field; the content frame and radio group are stored without listeners; the free-entry
 * image gets only a click listener. Every listener debounces and forwards the clicked view to
 * MainActivity.onClick, which dispatches by id. The clickable views are also kept in private
 * fields so unbind can detach their listeners after clearing the activity's fields, and a second
 * unbind throws.
 */
package com.melsatia.zxxx.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewRbStudy;

  private View viewRbHome;

  private View viewRbForum;

  private View viewRbMy;

  private View viewIvFree;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Using the window's decor view as the root means lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the view is missing, and castView
    // throws with it when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rb_study, "field 'mRbStudy' and method 'onClick'");
    target.mRbStudy = Utils.castView(view, R.id.rb_study, "field 'mRbStudy'", RadioButton.class);
    viewRbStudy = view;
    // A debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'mRbHome' and method 'onClick'");
    target.mRbHome = Utils.castView(view, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    viewRbHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_forum, "field 'mRbForum' and method 'onClick'");
    target.mRbForum = Utils.castView(view, R.id.rb_forum, "field 'mRbForum'", RadioButton.class);
    viewRbForum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'mRbMy' and method 'onClick'");
    target.mRbMy = Utils.castView(view, R.id.rb_my, "field 'mRbMy'", RadioButton.class);
    viewRbMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // iv_free has no field in MainActivity, only a click binding.
    view = Utils.findRequiredView(source, R.id.iv_free, "method 'onClick'");
    viewIvFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbStudy = null;
    target.mFlContent = null;
    target.mRbHome = null;
    target.mRbForum = null;
    target.mRbMy = null;
    target.mRadioGroup = null;

    // Detaching each listener releases its reference to the activity.
    viewRbStudy.setOnClickListener(null);
    viewRbStudy = null;
    viewRbHome.setOnClickListener(null);
    viewRbHome = null;
    viewRbForum.setOnClickListener(null);
    viewRbForum = null;
    viewRbMy.setOnClickListener(null);
    viewRbMy = null;
    viewIvFree.setOnClickListener(null);
    viewIvFree = null;
  }
}
