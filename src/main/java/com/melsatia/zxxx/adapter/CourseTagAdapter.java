/*
 * Shows plain strings as tags, one item_course_tag row each, with the text placed in tv_tag.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanririo.mapp.R;

public class CourseTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseTagAdapter() {
        super(R.layout.item_course_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
