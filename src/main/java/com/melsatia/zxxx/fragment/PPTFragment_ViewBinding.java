/*
 * Binds PPTFragment's single RecyclerView field to the rl_list view in the given root and clears
 * it again in unbind.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class PPTFragment_ViewBinding implements Unbinder {
    private PPTFragment target;

    @UiThread
    public PPTFragment_ViewBinding(PPTFragment target, View source) {
        this.target = target;

        target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PPTFragment target = this.target;
        // target is nulled on the first call, so a repeated unbind fails at the check above
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlList = null;
    }
}
