/*
 * Fills NonPaymentOrderFragment's list and refresh-layout fields from the given root view, and
 * unbind later clears them along with the target so the fragment stops holding those views.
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

public class NonPaymentOrderFragment_ViewBinding implements Unbinder {
    private NonPaymentOrderFragment target;

    @UiThread
    public NonPaymentOrderFragment_ViewBinding(NonPaymentOrderFragment target, View source) {
        this.target = target;

        // The lookup fails if rv_list is absent or is not a RecyclerView, so the layout must
        // contain both ids with these types.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NonPaymentOrderFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
