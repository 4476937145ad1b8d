package com.melsatia.zxxx.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanririo.mapp.R;

/**
 * Usable coupons: the rows of CouponExpiredAdapter in the usable coupon's own layout.
 */
public class CouponUsedAdapter extends CouponExpiredAdapter {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.item_coupon_used);
    }
}
