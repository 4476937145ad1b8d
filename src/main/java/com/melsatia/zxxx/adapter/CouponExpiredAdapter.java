/*
 * Fills each expired-coupon row with a type label, the valid-until date, the usage rule, the
 * discount amount and its unit.
 */
package com.melsatia.zxxx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.CouponBean;
import com.lanririo.mapp.R;

public class CouponExpiredAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {


    public CouponExpiredAdapter() {
        super(R.layout.item_coupon_expired);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // coupon_type 1 reads as storewide unrestricted and 2 as textbook-only; every other value,
        // 0 included, gets the spend-threshold deduction label.
        if (item.getCoupon_type() == 1) {
            helper.setText(R.id.tv_type, "全场无限制优惠券");
        } else if (item.getCoupon_type() == 2) {
            helper.setText(R.id.tv_type, "教材专用优惠券");
        } else {
            helper.setText(R.id.tv_type, "满减抵扣优惠券");
        }
        helper.setText(R.id.tv_time, String.format("有效期至 %s", item.getEffective_time()))
                .setText(R.id.tv_info, item.getUserule())
                .setText(R.id.tv_money, item.getDiscount_number());
        // discount_type 1 shows the amount with 折 (a discount rate); any other type shows it with
        // 元 (yuan).
        if (item.getDiscount_type() == 1) {
            helper.setText(R.id.tv_ignore_1, "折");
        } else {
            helper.setText(R.id.tv_ignore_1, "元");
        }

    }
}
