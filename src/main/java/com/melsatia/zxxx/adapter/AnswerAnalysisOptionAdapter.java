/*
 * Shows the options of an analysed question, each with its label and description, and colours the
 * label by the option's state. The question type given to the constructor chooses between two
 * drawable sets.
 */
package com.melsatia.zxxx.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.AnswerAnalysisBean;
import com.lanririo.mapp.R;

public class AnswerAnalysisOptionAdapter extends BaseQuickAdapter<AnswerAnalysisBean.OptionInfoBean, BaseViewHolder> {

    /**
     * Fixed at construction: 1 selects the bg_option_ drawables, and any other value selects the
     * bg_option_multi_ drawables.
     */
    private int answerType;


    public AnswerAnalysisOptionAdapter(int type) {
        super(R.layout.item_answer_option);
        answerType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerAnalysisBean.OptionInfoBean item) {

        helper.setText(R.id.tv_option_content, item.getDesciption());
        helper.setText(R.id.tv_option, item.getLabel());
        // Within each set, state 1 picks the red background and state 0 the green one, both with
        // white text. Any other state picks the white background with black text. Background and
        // colour are set every time so a reused row is reset.
        if (answerType == 1) {
            if (item.getState() == 1) {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_red);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.white));
            } else if (item.getState() == 0) {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_green);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_white);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.colorBlack));
            }
        } else {
            // Same three-way mapping, this time on the bg_option_multi_ drawables.
            if (item.getState() == 1) {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_multi_red);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.white));
            } else if (item.getState() == 0) {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_multi_green);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_multi_white);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.colorBlack));
            }
        }

    }
}
