/*
 * Finds the fragment's course list and refresh layout by id in the root view and assigns them to
 * its fields; unbind clears those references.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class StudyLiveFragment_ViewBinding implements Unbinder {
    private StudyLiveFragment target;

    public StudyLiveFragment_ViewBinding(StudyLiveFragment target, View source) {
        this.target = target;

        target.mRvLiveHistory = Utils.findRequiredViewAsType(source, R.id.rv_live_history, "field 'mRvLiveHistory'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StudyLiveFragment target = this.target;
        // Throws on a second unbind, since the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLiveHistory = null;
        target.mRefreshLayout = null;
    }
}
