/*
 * A read-only home row holding only an id and a title.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeListBottom implements MultiItemEntity {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the fixed type 55555, which a multi-item adapter uses to choose this row's layout.
     */
    @Override
    public int getItemType() {
        return 55555;
    }
}
