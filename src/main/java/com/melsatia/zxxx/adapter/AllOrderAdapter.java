/*
 * Fills each order-list row from a MyOrderListBean. The payment and signing status choose the
 * status button's wording and style, and which of the status text, status image and cancel views
 * show. The order number, title, introduction, price, creation time and picture are filled on
 * every row.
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

public class AllOrderAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {

    public AllOrderAdapter() {
        super(R.layout.item_all_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListBean item) {
        // Branches are tested in order on pay_status, then is_sign: 0 awaits payment, 9 is
        // cancelled, 1 with is_sign 0 needs a contract signed, and 1 with is_sign 1 is signed.
        // Each branch sets all four state views because rows are reused. A combination matching no
        // branch, such as pay_status 1 with is_sign 2, leaves these views as they were.
        if (item.getPay_status() == 0) {//待付款
            // Only unpaid orders show tv_order_state and the cancel view; every other branch hides
            // both and shows iv_order_img instead.
            helper.setVisible(R.id.tv_order_state, true);
            helper.setVisible(R.id.iv_order_img, false);
            helper.setText(R.id.tv_order_state_button, "去付款");
            helper.setBackgroundResource(R.id.tv_order_state_button, R.drawable.bg_order_state_blue);
            helper.setTextColor(R.id.tv_order_state_button, ContextCompat.getColor(getContext(), R.color.colorBlue));
            helper.setVisible(R.id.tv_order_cancel, true);
        } else if (item.getPay_status() == 9) {//已取消
            helper.setVisible(R.id.tv_order_state, false);
            helper.setVisible(R.id.iv_order_img, true);
            helper.setText(R.id.tv_order_state_button, "已取消");
            helper.setBackgroundResource(R.id.tv_order_state_button, R.drawable.bg_order_state_gray);
            helper.setTextColor(R.id.tv_order_state_button, ContextCompat.getColor(getContext(), R.color.colorOrderGray));
            helper.setVisible(R.id.tv_order_cancel, false);
        } else if (item.getPay_status() == 1 && item.getIs_sign() == 0) {//签署合同
            helper.setVisible(R.id.tv_order_state, false);
            helper.setVisible(R.id.iv_order_img, true);
            helper.setText(R.id.tv_order_state_button, "签署合同");
            helper.setBackgroundResource(R.id.tv_order_state_button, R.drawable.bg_order_state_blue2);
            helper.setTextColor(R.id.tv_order_state_button, ContextCompat.getColor(getContext(), R.color.white));
            helper.setVisible(R.id.tv_order_cancel, false);
        } else if (item.getPay_status() == 1 && item.getIs_sign() == 1) {//签署完成
            helper.setVisible(R.id.tv_order_state, false);
            helper.setVisible(R.id.iv_order_img, true);
            helper.setText(R.id.tv_order_state_button, "签署完成");
            helper.setBackgroundResource(R.id.tv_order_state_button, R.drawable.bg_order_state_gray);
            helper.setTextColor(R.id.tv_order_state_button, ContextCompat.getColor(getContext(), R.color.colorOrderGray));
            helper.setVisible(R.id.tv_order_cancel, false);
        }
        // The order number gets the prefix 订单： (order), so out_trade_no A123 shows as 订单：A123.
        helper.setText(R.id.tv_order_number, "订单：" + item.getOut_trade_no())
                .setText(R.id.tv_order_name, item.getTitle())
                .setText(R.id.tv_introduce, item.getIntroduce())
                .setText(R.id.tv_order_money, item.getPay_price())
                .setText(R.id.tv_time, item.getCreate_time());

        // Glide applies CenterCrop first and RoundedCorners second, so the 5 dp corners (converted
        // to pixels by DensityUtils) are cut on the already cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(getContext(), 5));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
        Glide.with(getContext()).load(item.getPicture()).apply(options).into((ImageView) helper.getView(R.id.iv_img));
    }
}
