/*
 * A home header row whose title and int type are fixed by the constructor and never change.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeListTitle implements MultiItemEntity {

    private String title;
    private int type;

    public HomeListTitle(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns 11111, so every title row gets the same layout whatever its own type field holds.
     */
    @Override
    public int getItemType() {
        return 11111;
    }
}
