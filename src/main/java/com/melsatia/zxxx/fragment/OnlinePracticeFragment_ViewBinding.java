/*
 * Looks up OnlinePracticeFragment's RecyclerView and SmartRefreshLayout by id in the root view and
 * stores them in its fields. unbind nulls them again and may be called only once.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class OnlinePracticeFragment_ViewBinding implements Unbinder {
    private OnlinePracticeFragment target;

    @UiThread
    public OnlinePracticeFragment_ViewBinding(OnlinePracticeFragment target, View source) {
        this.target = target;

        // Only these two fields are bound here; the fragment finds its header and empty views
        // itself.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlinePracticeFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
