/*
 * Binds live class entries to list rows. The class type picks the label, the price text and a blue
 * or red color scheme; the type field toggles a loading indicator; and the begin and subscription
 * flags set the action button to "enter live", "reserved" or "reserve now". Title, time, sign-up
 * count, project name and teacher name are filled in, and the teacher photo is loaded with Glide
 * as a circle.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import com.melsatia.zxxx.bean.StudyLiveBean;
import com.lanririo.mapp.R;

public class StudyLiveAdapter extends BaseQuickAdapter<StudyLiveBean.DataBean, BaseViewHolder> {

    public StudyLiveAdapter() {
        super(R.layout.item_study_live);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyLiveBean.DataBean bean) {
        //"classtype":1, //1一元直播  2精品直播  3免费直播   直播间类型
        if (bean.getClasstype() == 1) {
            holder.setText(R.id.tv_free, "一元直播")
                    .setBackgroundResource(R.id.tv_money, R.drawable.bg_home_video_blue)
                    .setBackgroundResource(R.id.tv_button, R.drawable.bg_home_one_rmb_blue)
                    .setTextColor(R.id.tv_button, ContextCompat.getColor(getContext(), R.color.colorBlue));
            // The price is inserted as text after the yuan sign, so a price of "1.00" displays as
            // ￥1.00.
            holder.setText(R.id.tv_money, String.format("￥%s", bean.getPrice()));
        } else if (bean.getClasstype() == 3) {
            holder.setText(R.id.tv_free, "免费课程")
                    .setBackgroundResource(R.id.tv_money, R.drawable.bg_home_video_red)
                    .setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_red)
                    .setTextColor(R.id.tv_button, ContextCompat.getColor(getContext(), R.color.colorRed));
            // Free classes show a "limited-time free" label instead of a price.
            holder.setText(R.id.tv_money, "限时免费");
        } else {
            holder.setText(R.id.tv_free, "精品课程")
                    .setBackgroundResource(R.id.tv_money, R.drawable.bg_home_video_blue)
                    .setBackgroundResource(R.id.tv_button, R.drawable.bg_home_one_rmb_blue)
                    .setTextColor(R.id.tv_button, ContextCompat.getColor(getContext(), R.color.colorBlue));
            holder.setText(R.id.tv_money, String.format("￥%s", bean.getPrice()));
        }
        // Type is compared with the string "1", so a null or any other value hides both the
        // indicator and its label.
        if ("1".equals(bean.getType())) {
            holder.setVisible(R.id.loading, true);
            holder.setVisible(R.id.tv_ignore_1, true);
        } else {
            holder.setVisible(R.id.loading, false);
            holder.setVisible(R.id.tv_ignore_1, false);
        }
        // 是否预约，0否1是
        if (bean.getIs_begin() == 1 && bean.getSubscribe() == 1) {
            holder.setText(R.id.tv_button, "进入直播");
        } else if (bean.getSubscribe() == 1) {
            holder.setText(R.id.tv_button, "已预约");
        } else {
            holder.setText(R.id.tv_button, "立即预约");
        }
        MMKV.defaultMMKV();
        // Month and time are joined with a single space into one text; the sign-up count and
        // teacher name are wrapped in fixed wording through String.format.
        holder.setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_time, bean.getMonth() + " " + bean.getTime())
                .setText(R.id.tv_number, String.format("%s人已报名", bean.getPeople_nums()))
                .setText(R.id.tv_project, bean.getProjectid_title())
                .setText(R.id.tv_teacher, String.format("主讲人  %s", bean.getTeacher_name()));
        Glide.with(getContext())
                .load(bean.getTeacher_pic())
                .transform(new CircleCrop())
                .into((ImageView) holder.getView(R.id.iv_teacher_head));
    }
}
