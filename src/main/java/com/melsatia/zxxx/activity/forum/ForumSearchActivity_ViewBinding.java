/*
 * Binds ForumSearchActivity's five view fields (the search field, search label, empty text,
 * history list and hot-tag list) by id from a root view, and routes clicks on the clear button to
 * onClearClick. unbind reverses this: it nulls the fields and detaches the click listener.
 */
package com.melsatia.zxxx.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class ForumSearchActivity_ViewBinding implements Unbinder {
  private ForumSearchActivity target;

  private View tvSearchClearView;

  public ForumSearchActivity_ViewBinding(ForumSearchActivity target) {
    // When no root is given, the window's decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForumSearchActivity_ViewBinding(final ForumSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search_log = Utils.findRequiredViewAsType(source, R.id.rcv_search_log, "field 'search_log'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.mTvSearchEmpty = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'mTvSearchEmpty'", TextView.class);
    target.mRlHotSearch = Utils.findRequiredViewAsType(source, R.id.rl_hot_search, "field 'mRlHotSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_clear, "method 'onClearClick'");
    tvSearchClearView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForumSearchActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_log = null;
    target.et_search = null;
    target.tv_search = null;
    target.mTvSearchEmpty = null;
    target.mRlHotSearch = null;

    // Detaching the listener releases the inner class, which holds a reference to the activity.
    tvSearchClearView.setOnClickListener(null);
    tvSearchClearView = null;
  }
}
