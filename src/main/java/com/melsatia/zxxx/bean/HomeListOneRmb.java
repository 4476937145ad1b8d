/*
 * A read-only home row for a paid video. It has the same fields as HomeListFreeVideo except
 * appliveid. The ints is_begin, subscribe and video_type default to 0 when unset.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeListOneRmb implements MultiItemEntity {

    private String id;
    private int is_begin;
    private int subscribe;
    private int video_type;
    private String video_url;
    private String title;
    private String picture;
    private String price;

    public String getId() {
        return id;
    }

    public int getIs_begin() {
        return is_begin;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The fixed type 99999 separates these rows from free-video rows, which return 33333.
     */
    @Override
    public int getItemType() {
        return 99999;
    }
}
