/*
 * Describes one course to pay for, with ids, title, a price String and an int is_jxstatus that
 * defaults to 0.
 */
package com.melsatia.zxxx.bean;

public class OneCoursePayBean {

    private String cid;
    private String id;
    private int is_jxstatus;
    private String price;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public int getIs_jxstatus() {
        return is_jxstatus;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
