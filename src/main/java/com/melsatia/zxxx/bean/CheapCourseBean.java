/*
 * Wraps a list of cheap-course entries. Each DataBean carries display text, namely title, teacher,
 * month, time and people count, plus a picture, a price and an int subscribe value.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class CheapCourseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Price and people_nums are strings, so any arithmetic on them needs parsing first. subscribe
     * is the only numeric field.
     */
    public static class DataBean {

        private String id;
        private String month;
        private String people_nums;
        private String picture;
        private String price;
        private int subscribe;
        private String teacher_name;
        private String time;
        private String title;

        public String getId() {
            return id;
        }

        public String getMonth() {
            return month;
        }

        public String getPeople_nums() {
            return people_nums;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
