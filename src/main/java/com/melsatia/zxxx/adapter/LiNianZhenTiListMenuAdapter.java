/*
 * Lists exam categories and colours the entry at index selectPost blue and all others black. The
 * default of -1 means no entry is chosen.
 */
package com.melsatia.zxxx.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.SimulatorBean;
import com.lanririo.mapp.R;

/**
 * Category menu of the mock exams; the chosen entry is drawn blue.
 */
public class LiNianZhenTiListMenuAdapter extends BaseQuickAdapter<SimulatorBean, BaseViewHolder> {

    private int selectPost = -1;

    public LiNianZhenTiListMenuAdapter() {
        super(R.layout.item_li_nian_zhen_ti_list_menu);
    }

    public void setSelectPost(int selectPost) {
        this.selectPost = selectPost;
        // Redraws every row, because both the old and the new selected entry change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SimulatorBean item) {
        // Compares the item's index in the data with selectPost, so setSelectPost(2) turns the
        // third item blue.
        boolean selected = getItemPosition(item) == selectPost;
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), selected ? R.color.colorBlue : R.color.colorBlack));
    }
}
