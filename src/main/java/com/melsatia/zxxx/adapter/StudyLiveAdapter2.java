/*
 * Feeds a mixed list in which each entity's item type picks both the layout and the binding
 * branch. Type 888 is a section title, 999 and 666 are two kinds of scheduled live class that
 * share one layout, and 111 is a recommended course with a nested tag list. Each branch casts the
 * entity to the bean class it expects, so every entity must report the type matching its class.
 * The two live branches format a numeric start time and derive the action button from the start
 * and free flags, while the recommended branch reuses one nested adapter per row view.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melsatia.zxxx.bean.DrawContentBean;
import com.melsatia.zxxx.bean.RecommendBean;
import com.melsatia.zxxx.bean.StudyListTitle;
import com.melsatia.zxxx.bean.UpscaleContentBean;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.yuluzhongde.utillibrary.TimeUtil;
import com.lanririo.mapp.R;

public class StudyLiveAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public StudyLiveAdapter2() {
        // Starts with no data; rows appear after a later list update on the adapter.
        super(null);
        addItemType(999, R.layout.item_study_live2);
        addItemType(888, R.layout.item_study_live_title);
        // Type 666 reuses the 999 layout, so both branches write to the same view ids.
        addItemType(666, R.layout.item_study_live2);
        addItemType(111, R.layout.item_study_live3);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 888:
                StudyListTitle studyListTitle = (StudyListTitle) entity;
                holder.setText(R.id.tv_name, studyListTitle.getTitle());
                break;
            case 999:
                // A 999 entity must be a DrawContentBean; any other class makes this cast throw
                // ClassCastException.
                DrawContentBean bean = (DrawContentBean) entity;

                RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
                Glide.with(getContext())
                        .load(bean.getPicture())
                        .apply(new RequestOptions().transform(new CenterCrop(), roundedCorners))
                        .into((ImageView) holder.getView(R.id.iv_img));

                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_describe, String.format("讲师 %s", bean.getTeachername()));
                // The raw start value is shown first and stays only if it fails to parse below; a
                // numeric value is replaced by its formatted form.
                holder.setText(R.id.tv_money, bean.getStart_times());
                // When isfree is 1, the button reads "in class" if start_type is 1 and "reserved"
                // otherwise; any other isfree value shows "reserve now" whatever start_type is.
                if (bean.getIsfree() == 1) {
                    if (bean.getStart_type() == 1) {
                        holder.setText(R.id.tv_button, "正在上课");
                        holder.setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_course_green);
                    } else {
                        holder.setText(R.id.tv_button, "已预约");
                        holder.setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_course_blue);
                    }
                } else {
                    holder.setText(R.id.tv_button, "立即预约");
                    holder.setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_course_green);
                }
                String s_time = bean.getStart_times();
                if (s_time != null) {
                    try {
                        long time = Long.parseLong(s_time);
                        holder.setText(R.id.tv_money, TimeUtil.getFormatTime(time, "MM-dd HH:mm"));
                    } catch (NumberFormatException e) {
                        // A non-numeric start time is only logged, which keeps the raw text set
                        // earlier.
                        e.printStackTrace();
                    }
                }
                break;
            case 666:
                UpscaleContentBean bean2 = (UpscaleContentBean) entity;

                RoundedCorners roundedCorners2 = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
                Glide.with(getContext())
                        .load(bean2.getPicture())
                        .apply(new RequestOptions().transform(new CenterCrop(), roundedCorners2))
                        .into((ImageView) holder.getView(R.id.iv_img));

                holder.setText(R.id.tv_title, bean2.getTitle());
                holder.setText(R.id.tv_describe, String.format("讲师 %s", bean2.getTeachername()));
                // Unlike the 999 branch, the button here is set only after a successful parse, so
                // a null or non-numeric start time leaves its text and background untouched.
                String s_time2 = bean2.getStart_times();
                if (s_time2 != null) {
                    try {
                        long time = Long.parseLong(s_time2);
                        holder.setText(R.id.tv_money, TimeUtil.getFormatTime(time, "MM-dd HH:mm"));

                        // start_type 1 takes priority over isfree; otherwise isfree 1 offers
                        // "cancel reminder" and any other value offers "set reminder".
                        if (bean2.getStart_type() == 1) {
                            holder.setText(R.id.tv_button, "正在上课");
                            holder.setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_course_green);
                        } else if (bean2.getIsfree() == 1) {
                            holder.setText(R.id.tv_button, "取消提醒");
                            holder.setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_course_blue2);
                        } else {
                            holder.setText(R.id.tv_button, "设置提醒");
                            holder.setBackgroundResource(R.id.tv_button, R.drawable.bg_home_free_course_blue);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 111:
                RecommendBean bean3 = (RecommendBean) entity;

                RoundedCorners roundedCorners3 = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
                Glide.with(getContext())
                        .load(bean3.getPicture())
                        .apply(new RequestOptions().transform(new CenterCrop(), roundedCorners3))
                        .into((ImageView) holder.getView(R.id.iv_img));

                holder.setText(R.id.tv_title, bean3.getTitle());
                holder.setText(R.id.tv_money, bean3.getPrice());

                RecyclerView recyclerView = holder.getView(R.id.rv_tag_list);
                // The nested list keeps its adapter across rebinds, so the layout manager and tag
                // adapter are created once per row view and later binds only replace the tags.
                CourseTagAdapter courseTagAdapter = (CourseTagAdapter) recyclerView.getAdapter();
                if (courseTagAdapter == null) {
                    // The flexbox layout lets tags wrap onto further lines as their widths
                    // require.
                    recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
                    courseTagAdapter = new CourseTagAdapter();
                    courseTagAdapter.setList(bean3.getTag());
                    recyclerView.setAdapter(courseTagAdapter);
                } else {
                    courseTagAdapter.setList(bean3.getTag());
                }
                break;
        }
    }
}
