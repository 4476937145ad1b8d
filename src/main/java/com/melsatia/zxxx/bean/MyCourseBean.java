/*
 * A read-only holder for a single course title.
 */
package com.melsatia.zxxx.bean;

public class MyCourseBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
