/*
 * Shows each courseware slide by loading its image URL with Glide into the row's iv_img. The list
 * items are the URL strings themselves.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanririo.mapp.R;

/**
 * Courseware slides of a playback (image URLs).
 */
public class PPTAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PPTAdapter() {
        super(R.layout.item_ppt);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv_img));
    }
}
