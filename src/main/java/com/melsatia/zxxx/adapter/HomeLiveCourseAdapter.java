/*
 * Binds each live class to a row showing its title, a formatted start time and a button label
 * chosen from start_type. Registering tv_button as a child-click view lets its taps reach the
 * listener that HomeAdapter installs.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.HomeListLiveCourseBean;
import com.yuluzhongde.utillibrary.TimeUtil;
import com.lanririo.mapp.R;

/**
 * Classes of the home "正在上课" row; tv_button books (start_type 3) or enters (1) a class.
 */
public class HomeLiveCourseAdapter extends BaseQuickAdapter<HomeListLiveCourseBean, BaseViewHolder> {

    public HomeLiveCourseAdapter() {
        super(R.layout.item_home_live_course);
        addChildClickViewIds(R.id.tv_button);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeListLiveCourseBean item) {
        String time = item.getStart_times();
        try {
            // A numeric start_times value is parsed and formatted as month-day hour:minute. Null
            // or non-numeric text throws NumberFormatException and is shown unchanged.
            time = TimeUtil.getFormatTime(Long.parseLong(time), "MM-dd HH:mm");
        } catch (NumberFormatException e) {
            // not a timestamp: shown as it came
        }
        String button;
        // A value of 4 reads "booked". Any unlisted value, such as 2, reads "not started".
        switch (item.getStart_type()) {
            case 1:
                button = "进入直播";
                break;
            case 3:
                button = "立即预约";
                break;
            case 4:
                button = "已预约";
                break;
            default:
                button = "未开始";
                break;
        }
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_button, button);
    }
}
