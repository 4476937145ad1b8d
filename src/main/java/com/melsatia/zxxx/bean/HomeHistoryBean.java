/*
 * Read-only record of one played video within a course. Every field, including play_time and the
 * ids, is a String, so any numeric or time use needs parsing first.
 */
package com.melsatia.zxxx.bean;

public class HomeHistoryBean {

    private String course_id;
    private String play_time;
    private String type_id;
    private String video_id;
    private String video_title;

    public String getCourse_id() {
        return course_id;
    }

    public String getPlay_time() {
        return play_time;
    }

    public String getType_id() {
        return type_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }
}
