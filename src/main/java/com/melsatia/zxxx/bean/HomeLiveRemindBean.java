/*
 * A read-only live reminder holding an id, a title and the teacher's name and picture, all as
 * Strings.
 */
package com.melsatia.zxxx.bean;

public class HomeLiveRemindBean {

    private String id;
    private String tearch_name;
    private String tearch_pic;
    private String title;

    public String getId() {
        return id;
    }

    public String getTearch_name() {
        return tearch_name;
    }

    public String getTearch_pic() {
        return tearch_pic;
    }

    public String getTitle() {
        return title;
    }
}
