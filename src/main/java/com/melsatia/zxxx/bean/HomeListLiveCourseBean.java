/*
 * Describes one live course entry, with its ids, title, start time text, an is_allow String and
 * int flags is_lived and start_type. Only start_type can be changed after creation.
 */
package com.melsatia.zxxx.bean;

public class HomeListLiveCourseBean {

    private String course_id;
    private String freeid;
    private String id;
    private String is_allow;
    private int is_lived;
    private String start_times;
    private int start_type;
    private String title;

    public String getCourse_id() {
        return course_id;
    }

    public String getFreeid() {
        return freeid;
    }

    public String getId() {
        return id;
    }

    public String getIs_allow() {
        return is_allow;
    }

    public int getIs_lived() {
        return is_lived;
    }

    public String getStart_times() {
        return start_times;
    }

    public int getStart_type() {
        return start_type;
    }

    /**
     * This is the only setter here, so start_type is the one value a caller can overwrite, for
     * example to update a row in place.
     */
    public void setStart_type(int start_type) {
        this.start_type = start_type;
    }

    public String getTitle() {
        return title;
    }
}
