/*
 * Holds two string amounts, chajia and pay_price, which are read through getters.
 */
package com.melsatia.zxxx.bean;

public class DiscountPriceBean {

    private String chajia;
    private String pay_price;

    public String getChajia() {
        return chajia;
    }

    public String getPay_price() {
        return pay_price;
    }
}
