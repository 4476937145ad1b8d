/*
 * A recommended course row, with an id, picture, price, title and a list of tag Strings.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class RecommendBean implements MultiItemEntity {

    private String courseid;
    private String picture;
    private String price;
    private List<String> tag;
    private String title;

    public String getCourseid() {
        return courseid;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the fixed type 111, which a multi-item adapter maps to this row's layout.
     */
    @Override
    public int getItemType() {
        return 111;
    }
}
