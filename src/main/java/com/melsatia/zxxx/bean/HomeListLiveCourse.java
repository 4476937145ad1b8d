/*
 * A home list row whose single setter supplies a whole list of HomeListLiveCourseBean items.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class HomeListLiveCourse implements MultiItemEntity {

    private List<HomeListLiveCourseBean> data;

    public List<HomeListLiveCourseBean> getData() {
        return data;
    }

    public void setData(List<HomeListLiveCourseBean> data) {
        this.data = data;
    }

    /**
     * Returns the fixed type 22222 for the live-course row.
     */
    @Override
    public int getItemType() {
        return 22222;
    }
}
