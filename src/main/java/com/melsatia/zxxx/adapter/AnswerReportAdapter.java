/*
 * Shows a report grid of numbered cells, one per result string. "1" is drawn green, "0" red, and
 * anything else, null included, white.
 */
package com.melsatia.zxxx.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanririo.mapp.R;

public class AnswerReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnswerReportAdapter() {
        super(R.layout.item_answer_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The first item must read 1. With exactly one header its layout position is already 1, so
        // nothing is added; with no header it is 0, so one is added.
        if (getHeaderLayoutCount() == 1) {
            helper.setText(R.id.tv_title, "" + (helper.getLayoutPosition() + 0));
        } else {
            helper.setText(R.id.tv_title, "" + (helper.getLayoutPosition() + 1));
        }
        if ("1".equals(item)) {
            helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_option_green);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.white));
        } else if ("0".equals(item)) {
            helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_option_red);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            helper.setBackgroundResource(R.id.tv_title, R.drawable.bg_option_white);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.colorBlack));
        }
    }
}
