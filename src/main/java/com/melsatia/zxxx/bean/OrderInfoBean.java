/*
 * Describes an order to confirm, with its ids, trade number, price, title, picture, location,
 * types and an int agreement flag.
 */
package com.melsatia.zxxx.bean;

public class OrderInfoBean {

    /**
     * agreement is the only int field and defaults to 0 when unset. The price stays a String.
     */
    private int agreement;
    private String collect_id;
    private String id;
    private String introduce;
    private String location;
    private String picture;
    private String price;
    private String title;
    private String trade_no;
    private String types;

    public int getAgreement() {
        return agreement;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLocation() {
        return location;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTypes() {
        return types;
    }
}
