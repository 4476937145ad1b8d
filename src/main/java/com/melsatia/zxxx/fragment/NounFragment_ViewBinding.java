/*
 * Binds NounFragment's list and refresh-layout fields to the rv_list and refreshLayout views of
 * the given root, and fails if either is missing or has another type. unbind nulls those fields
 * and the target, and may run only once.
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

public class NounFragment_ViewBinding implements Unbinder {
    private NounFragment target;

    @UiThread
    public NounFragment_ViewBinding(NounFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NounFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the null check above.
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
