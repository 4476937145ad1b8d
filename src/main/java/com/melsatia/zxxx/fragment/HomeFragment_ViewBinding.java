/*
 * ButterKnife binder for HomeFragment. The constructor looks up eight views and writes them into
 * the fragment's fields. It wires tv_project_name, iv_message, iv_play and iv_close to
 * target.onClick(v) through debouncing listeners, so onClick must tell the four apart by the view
 * it receives. iv_message, iv_play and iv_close are looked up only for their clicks and get no
 * field. unbind nulls the fields, removes all four listeners and may run only once.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The four clickable views are held here only so that unbind can detach their listeners.
   */
  private View viewIvMessage;

  private View viewTvProjectName;

  private View viewIvPlay;

  private View viewIvClose;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRlHomeList = Utils.findRequiredViewAsType(source, R.id.rl_home_list, "field 'mRlHomeList'", RecyclerView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    // This view is both stored in mTvProjectName and wired to onClick, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName' and method 'onClick'");
    target.mTvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    viewTvProjectName = view;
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
    // The description string appears only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is nulled first, so a repeated unbind throws here before touching any field.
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

    // Removing the listeners drops the anonymous listeners that reference the fragment.
    viewTvProjectName.setOnClickListener(null);
    viewTvProjectName = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
