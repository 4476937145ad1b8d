/*
 * A course row with a teacher, title, picture, start time and ids. It has int fields isfree and
 * start_type.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UpscaleContentBean implements MultiItemEntity {

    private String courseid;
    private int isfree;
    private String lives_id;
    private String picture;
    private String start_times;
    private int start_type;
    private String teachername;
    private String title;

    public String getCourseid() {
        return courseid;
    }

    public int getIsfree() {
        return isfree;
    }

    /**
     * isfree is the only value that can change after creation, so a caller can update the row in
     * place.
     */
    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public String getLives_id() {
        return lives_id;
    }

    public String getPicture() {
        return picture;
    }

    public String getStart_times() {
        return start_times;
    }

    public int getStart_type() {
        return start_type;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the fixed type 666, which a multi-item adapter maps to this row's layout.
     */
    @Override
    public int getItemType() {
        return 666;
    }
}
