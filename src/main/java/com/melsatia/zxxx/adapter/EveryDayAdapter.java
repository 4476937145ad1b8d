/*
 * Shows each check-in day's title and a button whose text, text colour and background depend on
 * is_logs.
 */
package com.melsatia.zxxx.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.EveryDayBean;
import com.lanririo.mapp.R;

/**
 * Daily check-in days: a done day shows "已打卡", a locked one (is_logs 0) offers "解锁".
 */
public class EveryDayAdapter extends BaseQuickAdapter<EveryDayBean.DataBean, BaseViewHolder> {

    public EveryDayAdapter() {
        super(R.layout.item_every_day);
    }

    @Override
    protected void convert(BaseViewHolder holder, EveryDayBean.DataBean item) {
        // Only is_logs 1 counts as done; any other value, not just 0, gets the unlock style.
        boolean done = item.getIs_logs() == 1;
        // All three button properties are set on every bind, because recycled rows would otherwise
        // keep the previous day's style.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_dk_button, done ? "已打卡" : "解锁")
                .setTextColor(R.id.tv_dk_button, ContextCompat.getColor(getContext(), done ? R.color.colorMrdkGray : R.color.white))
                .setBackgroundResource(R.id.tv_dk_button, done ? R.drawable.bg_mrdk_gray : R.drawable.bg_thlx_blue);
    }
}
