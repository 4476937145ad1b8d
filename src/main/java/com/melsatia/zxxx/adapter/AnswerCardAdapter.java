/*
 * Shows one numbered cell per AnswerCardBean: blue with white text when the bean's state is true,
 * white with black text otherwise.
 */
package com.melsatia.zxxx.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.AnswerCardBean;
import com.lanririo.mapp.R;

public class AnswerCardAdapter extends BaseQuickAdapter<AnswerCardBean, BaseViewHolder> {

    public AnswerCardAdapter() {
        super(R.layout.item_answer_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerCardBean item) {
        // The number is the layout position plus one, so the first cell reads 1. The layout
        // position counts header rows, so a header would shift every number by one.
        helper.setText(R.id.tv_title, "" + (helper.getLayoutPosition() + 1));
        if (item.isState()) {
            helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_option_blue);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_option_white);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.colorBlack));
        }
    }
}
