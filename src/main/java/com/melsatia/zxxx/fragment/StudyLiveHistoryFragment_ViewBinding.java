/*
 * Binds StudyLiveHistoryFragment's list and refresh layout from the given root view by id when
 * constructed, and clears both fields in unbind. A second unbind throws IllegalStateException.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanririo.mapp.R;

public class StudyLiveHistoryFragment_ViewBinding implements Unbinder {
    private StudyLiveHistoryFragment target;

    public StudyLiveHistoryFragment_ViewBinding(StudyLiveHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted field name is used in that error.
        target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rv_live_history, "field 'mRvLive'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field is cleared before the fragment's fields are nulled,
        // so any later unbind call hits the check above.
        StudyLiveHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLive = null;
        target.mRefreshLayout = null;
    }
}
