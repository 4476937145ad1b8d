/*
 * A home list row whose setter supplies a list of MyCourseBean entries.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class HomeListMyCourse implements MultiItemEntity {

    private List<MyCourseBean> data;

    public List<MyCourseBean> getData() {
        return data;
    }

    public void setData(List<MyCourseBean> data) {
        this.data = data;
    }

    /**
     * Returns the fixed type 77777 for the my-course row.
     */
    @Override
    public int getItemType() {
        return 77777;
    }
}
