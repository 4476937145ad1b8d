/*
 * A read-only home row for a free video. It carries ids, a title, a picture, a price and the video
 * URL, plus int flags is_begin, subscribe and video_type. The int flags default to 0 when unset,
 * and price stays a String.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeListFreeVideo implements MultiItemEntity {

    private String appliveid;
    private String id;
    private int is_begin;
    private String price;
    private int subscribe;
    private String title;
    private int video_type;
    private String video_url;
    private String picture;

    public String getAppliveid() {
        return appliveid;
    }

    public String getId() {
        return id;
    }

    public int getIs_begin() {
        return is_begin;
    }

    public String getPrice() {
        return price;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getTitle() {
        return title;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * The fixed type 33333 separates free-video rows from the paid HomeListOneRmb rows, which
     * return 99999.
     */
    @Override
    public int getItemType() {
        return 33333;
    }
}
