/*
 * Binds a layout's views to fields of a HomeFragment2 and routes four clickable views to its
 * onClick. The constructor looks up each id in source, casting where a type is given, and keeps
 * the clickable views in fields so unbind can remove their listeners. unbind then nulls every
 * assigned field and listener and drops the target, so a second call throws IllegalStateException.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks that the bindings are gone.
   */
  private HomeFragment2 target;

  /**
   * These are the views whose click listeners unbind must remove; each one is set in the
   * constructor.
   */
  private View view2131296994;

  private View view2131297702;

  private View view2131297005;

  private View view2131296968;

  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field in that error.
    target.mRlHomeList = Utils.findRequiredViewAsType(source, R.id.rl_home_list, "field 'mRlHomeList'", RecyclerView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    // tv_project_name is both stored in a field and wired to onClick, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName' and method 'onClick'");
    target.mTvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    view2131297702 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession and passes the
    // view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mBottomGroup = Utils.findRequiredViewAsType(source, R.id.bottom_group, "field 'mBottomGroup'", Group.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_play and iv_close have no field on the target; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    // A second unbind finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHomeList = null;
    target.mClRoot = null;
    target.mTvProjectName = null;
    target.mRefreshLayout = null;
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mBottomGroup = null;
    target.mIvRed = null;
    target.mViewBg = null;
    target.mIvArrow = null;
    target.mIvMessage = null;

    // The listeners are removed so these views no longer hold the target through onClick.
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
  }
}
