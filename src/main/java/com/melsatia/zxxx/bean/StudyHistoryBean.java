/*
 * One study-history entry for a course chapter, holding ids, names, a picture, a live time and a
 * video URL. It also has two int fields, is_lived and list_type.
 */
package com.melsatia.zxxx.bean;

public class StudyHistoryBean {

    private String appliveid;
    private String chapter_title;
    private String course_id;
    private String course_name;
    private String course_pic;
    private String id;
    /**
     * is_lived and list_type are the only ints and default to 0 when unset. Every other field,
     * including livetime, is a String.
     */
    private int is_lived;
    private int list_type;
    private String livetime;
    private String video_url;

    public String getAppliveid() {
        return appliveid;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_pic() {
        return course_pic;
    }

    public String getId() {
        return id;
    }

    public int getIs_lived() {
        return is_lived;
    }

    public int getList_type() {
        return list_type;
    }

    public String getLivetime() {
        return livetime;
    }

    public String getVideo_url() {
        return video_url;
    }
}
