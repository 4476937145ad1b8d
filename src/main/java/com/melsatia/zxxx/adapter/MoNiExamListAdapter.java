/*
 * Shows each mock exam's title and a state label. The label reads "share to unlock" when is_share
 * is 0 and "start exam" for any other value, and no click handling is set here.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.OnlinePracticeBean;
import com.lanririo.mapp.R;

/**
 * Mock exams; an exam whose is_share is 0 is locked until shared.
 */
public class MoNiExamListAdapter extends BaseQuickAdapter<OnlinePracticeBean, BaseViewHolder> {

    public MoNiExamListAdapter() {
        super(R.layout.item_mo_ni_exam_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlinePracticeBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_state, item.getIs_share() == 0 ? "分享解锁" : "开始考试");
    }
}
