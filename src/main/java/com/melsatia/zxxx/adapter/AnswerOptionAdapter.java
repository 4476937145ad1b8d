package com.melsatia.zxxx.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.AnswerBean;
import com.lanririo.mapp.R;

public class AnswerOptionAdapter extends BaseQuickAdapter<AnswerBean.OptionInfoBean, BaseViewHolder> {

    /**
     * The constructor always replaces the -1 default. A value of 1 means single choice, and any
     * other value is drawn with the multi-choice shapes.
     */
    private int mType = -1;

    public AnswerOptionAdapter(int type) {
        super(R.layout.item_answer_option);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.OptionInfoBean item) {

        helper.setText(R.id.tv_option, item.getLabel()).setText(R.id.tv_option_content, item.getDesciption());
        // Checked options are blue with white text, and unchecked ones are white with black text.
        // Both cases are set every time, so a reused row does not keep a stale selection colour.
        if (mType == 1) {
            if (item.isCheck()) {/*单选题**/
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_blue);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_white);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.colorBlack));
            }
        } else {/*多选题*/
            if (item.isCheck()) {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_multi_blue);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                helper.setBackgroundResource(R.id.tv_option, R.drawable.bg_option_multi_white);
                helper.setTextColor(R.id.tv_option, ContextCompat.getColor(getContext(), R.color.colorBlack));
            }
        }
    }
}
