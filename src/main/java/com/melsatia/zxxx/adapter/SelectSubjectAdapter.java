/*
 * Renders a single-choice list of subjects. The chosen row shows its background image in full
 * color with a checked icon, and every other row is grayed out with an empty icon. The choice is
 * one index field, so convert compares each row's layout position with it, and selectItem moves it
 * and redraws only the two rows affected.
 */
package com.melsatia.zxxx.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.SelectSubjectBean;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

public class SelectSubjectAdapter extends BaseQuickAdapter<SelectSubjectBean.ListBean, BaseViewHolder> {

    private final ColorMatrixColorFilter grayFilter;
    private final ColorMatrixColorFilter colorFilter;
    /**
     * Index of the chosen row; it starts at 0, so the first subject is selected before any tap.
     */
    private int selectPosition = 0;

    public SelectSubjectAdapter() {
        super(R.layout.item_select_subject);

        //未选中项用灰化滤镜，选中项用全彩滤镜
        ColorMatrix grayMatrix = new ColorMatrix();
        // Saturation 0 removes all color and keeps only brightness, which gives the grayscale
        // look.
        grayMatrix.setSaturation(0);//grayMatrix.setSaturation(1)表示变为全彩
        grayFilter = new ColorMatrixColorFilter(grayMatrix);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 1 leaves colors unchanged; it is applied explicitly so it replaces any gray
        // filter left on a recycled image view.
        cm.setSaturation(1);
        colorFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectSubjectBean.ListBean bean) {
        int layoutPosition = holder.getLayoutPosition();
        ImageView iv_bg = holder.getView(R.id.iv_bg);
        if (layoutPosition == selectPosition) {
            iv_bg.setColorFilter(colorFilter);
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_select);

        } else {
            iv_bg.setColorFilter(grayFilter);
            holder.setImageResource(R.id.iv_select, R.mipmap.ic_no_select);
        }
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_content, bean.getContent());

        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
        Glide.with(getContext())
                .load(bean.getProject_pic())
                .apply(new RequestOptions().transform(new CenterCrop(), roundedCorners))
                .into((ImageView) holder.getView(R.id.iv_bg));
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Only stores the index and redraws nothing, so it must be called before data is shown or
        // be followed by a notify call.
        this.selectPosition = selectPosition;
    }

    public void selectItem(int position) {
        // Picking the row that is already selected returns early and redraws nothing. Example:
        // with row 0 selected, selectItem(3) rebinds rows 0 and 3 only.
        if (selectPosition == position) {
            return;
        }
        int oldPosition = selectPosition;
        selectPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }
}
