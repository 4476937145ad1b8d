/*
 * A header row whose title is fixed by the constructor.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StudyListTitle implements MultiItemEntity {

    private String title;

    public StudyListTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the fixed type 888 for study title rows.
     */
    @Override
    public int getItemType() {
        return 888;
    }
}
