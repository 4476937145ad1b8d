/*
 * A read-only coupon: int coupon and discount types, the discount amount and effective time as
 * strings, plus make and userule text.
 */
package com.melsatia.zxxx.bean;

public class CouponBean {

    private int coupon_type;
    private String discount_number;
    private int discount_type;
    private String effective_time;
    private String make;
    private String userule;

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getDiscount_number() {
        return discount_number;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public String getMake() {
        return make;
    }

    public String getUserule() {
        return userule;
    }
}
