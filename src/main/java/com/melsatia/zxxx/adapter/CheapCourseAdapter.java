/*
 * Fills each course row from CheapCourseBean.DataBean: a rounded cover image loaded with Glide,
 * the title, a description line, and a price area. The subscribe flag decides whether that area
 * shows the price or a purchased label.
 */
package com.melsatia.zxxx.adapter;

import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.CheapCourseBean;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

public class CheapCourseAdapter extends BaseQuickAdapter<CheapCourseBean.DataBean, BaseViewHolder> {

    public CheapCourseAdapter() {
        super(R.layout.item_course_buy_list_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheapCourseBean.DataBean item) {

        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        Glide.with(getContext())
                .load(item.getPicture())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_img));

        // The first %s receives the result of getMonth() + getTime() and the second the teacher's
        // name, joined by 讲师 (lecturer). The enrolment count is formatted and then hidden on every
        // row.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_describe, String.format("%s 讲师 %s", item.getMonth() + item.getTime(), item.getTeacher_name()))
                .setText(R.id.tv_bm_number, String.format("%s人已报名", item.getPeople_nums()));
        helper.setGone(R.id.tv_bm_number, true);
        TextView textView = helper.getView(R.id.tv_money);
        // Subscribe 1 shows 已购买 (purchased) in gray bold and hides t1. Any other value shows the
        // price in blue, not bold, with t1 visible. The bold flag lives on the TextView's own
        // TextPaint, so both branches set it or a reused row would keep it.
        if (item.getSubscribe() == 1) {//购买
            helper.setText(R.id.tv_money, "已购买");
            helper.setGone(R.id.t1, true);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorHomeNewsLiveGray));
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
        } else {
            helper.setText(R.id.tv_money, item.getPrice());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorHomeNewsLiveBlue));
            helper.setGone(R.id.t1, false);
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(false);

        }
    }
}
