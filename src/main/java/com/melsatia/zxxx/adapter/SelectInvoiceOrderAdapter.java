/*
 * Binds order records to rows of an invoice order picker. Each row shows the order number, title,
 * introduction, price, creation time and a rounded, center-cropped picture, plus a check icon
 * whose selected state mirrors the record's select flag. Selection lives on the records
 * themselves, so toggling a row means changing its bean and then rebinding that row.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.MyOrderListBean;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

public class SelectInvoiceOrderAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {

    public SelectInvoiceOrderAdapter() {
        super(R.layout.item_select_invoice_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOrderListBean bean) {
        holder.setText(R.id.tv_order_number, "订单："+bean.getTrade_no())
                .setText(R.id.tv_order_name, bean.getTitle())
                .setText(R.id.tv_introduce, bean.getIntroduce())
                .setText(R.id.tv_order_money, bean.getPay_price())
                .setText(R.id.tv_time, bean.getCreate_time())
                .setText(R.id.tv_time, bean.getCreate_time());

        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(),5));
        Glide.with(getContext())
                .load(bean.getPicture())
                .apply(new RequestOptions().transform(new CenterCrop(),roundedCorners))
                .into((ImageView) holder.getView(R.id.iv_img));
        // The icon's selected state is rewritten on every bind, so a recycled row never keeps the
        // previous item's check mark.
        holder.<ImageView>getView(R.id.iv_select).setSelected(bean.isSelect());
    }
}
