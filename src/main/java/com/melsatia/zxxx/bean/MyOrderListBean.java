/*
 * Describes one order, with ids, trade numbers, price, time, picture and text. is_sign and
 * pay_status are ints, and there is a select boolean.
 */
package com.melsatia.zxxx.bean;

public class MyOrderListBean {

    private String buy_type;
    private String create_time;
    private String id;
    private String introduce;
    private int is_sign;
    private String out_trade_no;
    private String pay_price;
    private int pay_status;
    private String picture;
    private String title;
    private String trade_no;
    /**
     * The select flag has a getter but no setter here, so it stays false unless set from outside
     * the class.
     */
    private boolean select;

    public String getBuy_type() {
        return buy_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_price() {
        return pay_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public boolean isSelect() {
        return select;
    }
}
