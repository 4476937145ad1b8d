/*
 * Binds TeacherInfoFragment's image, description and name views from the given root view by id,
 * and nulls them on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.melsatia.zxxx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.mapp.R;

public class TeacherInfoFragment_ViewBinding implements Unbinder {
    private TeacherInfoFragment target;

    public TeacherInfoFragment_ViewBinding(TeacherInfoFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails immediately,
        // naming the field in the error.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the views are nulled, so the null check rejects every
        // unbind call after the first.
        TeacherInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mTvDesc = null;
        target.mTvName = null;
    }
}
