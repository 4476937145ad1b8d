/*
 * Shows watched live courses as rows with a rounded, center-cropped course picture, the course
 * name, the chapter title and how far the user has watched.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.StudyHistoryBean;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

public class StudyLiveHistoryAdapter extends BaseQuickAdapter<StudyHistoryBean, BaseViewHolder> {

    public StudyLiveHistoryAdapter() {
        super(R.layout.item_study_history_live);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyHistoryBean bean) {

        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
        Glide.with(getContext())
                .load(bean.getCourse_pic())
                .apply(new RequestOptions().transform(new CenterCrop(), roundedCorners))
                .into((ImageView) holder.getView(R.id.iv_img));

        // The doubled percent sign in the format yields a literal %, so a livetime of 45 reads as
        // "watched up to 45%"; the value is inserted as text without any calculation.
        holder.setText(R.id.tv_title, bean.getCourse_name())
                .setText(R.id.tv_describe, bean.getChapter_title())
                .setText(R.id.tv_money, String.format("观看至%s%%", bean.getLivetime()));
    }
}
