/*
 * A read-only course class with id, price and title. toString returns the title, so it gives null
 * when the title is null.
 */
package com.melsatia.zxxx.bean;

public class CourseClassBean {

    private String id;
    private String price;
    private String title;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    // The course-type picker shows each item's text.
    @Override
    public String toString() {
        return title;
    }
}
