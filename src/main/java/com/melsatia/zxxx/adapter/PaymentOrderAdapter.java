/*
 * Binds order records to rows of a payment order list. Each row hides the plain status text and
 * the cancel control, shows the order image view, and turns the state button into a "sign
 * contract" prompt or a "signing complete" label based on the sign flag. The order number, title,
 * introduction, price and creation time are copied into text views. The picture is loaded with
 * Glide, center-cropped, with 5dp rounded corners.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.MyOrderListBean;
import com.yuluzhongde.utillibrary.DensityUtils;
import com.lanririo.mapp.R;

public class PaymentOrderAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {

    public PaymentOrderAdapter() {
        super(R.layout.item_all_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOrderListBean bean) {
        // The shared order row layout carries a status label and a cancel control that this list
        // does not use, so both are hidden on every bind; doing it on each bind also resets
        // recycled rows.
        holder.setVisible(R.id.tv_order_state,false);
        holder.setVisible(R.id.iv_order_img,true);
        //0未签名  1已签名
        if(bean.getIs_sign()==0){
            holder.setText(R.id.tv_order_state_button,"签署合同")
                    .setBackgroundResource(R.id.tv_order_state_button,R.drawable.bg_order_state_blue2)
                    .setTextColor(R.id.tv_order_state_button,ContextCompat.getColor(getContext(),R.color.white));
        }else{
            holder.setText(R.id.tv_order_state_button,"签署完成")
                    .setBackgroundResource(R.id.tv_order_state_button,R.drawable.bg_order_state_gray)
                    .setTextColor(R.id.tv_order_state_button,ContextCompat.getColor(getContext(),R.color.colorOrderGray));
        }
        holder.setVisible(R.id.tv_order_cancel,false);
        holder.setText(R.id.tv_order_number, "订单："+bean.getTrade_no())
                .setText(R.id.tv_order_name, bean.getTitle())
                .setText(R.id.tv_introduce, bean.getIntroduce())
                .setText(R.id.tv_order_money, bean.getPay_price())
                .setText(R.id.tv_time, bean.getCreate_time());

        // The corner radius is converted from 5dp to pixels for the device, so on a display
        // density of 3 it becomes 15px.
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(),5));
        Glide.with(getContext())
                .load(bean.getPicture())
                .apply(new RequestOptions().transform(new CenterCrop(),roundedCorners))
                .into((ImageView) holder.getView(R.id.iv_img));
    }
}
