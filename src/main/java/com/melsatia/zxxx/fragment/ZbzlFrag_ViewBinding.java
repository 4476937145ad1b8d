/*
 * Binds ZbzlFrag's RecyclerView and refresh layout from the given root view by id, and nulls both
 * on unbind. Unbinding a second time throws IllegalStateException.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class ZbzlFrag_ViewBinding implements Unbinder {
    private ZbzlFrag target;

    public ZbzlFrag_ViewBinding(ZbzlFrag target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is taken and cleared first, so repeated unbind calls are caught by the check
        // that follows.
        ZbzlFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
    }
}
