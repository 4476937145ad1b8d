/*
 * Has no fields of its own; all data sits in the nested DataBean.
 */
package com.melsatia.zxxx.bean;

public class StudyLiveBean {
    /**
     * Holds one live class entry, with teacher name and picture, price, time, month, title and
     * type Strings. It also has int fields classtype, is_begin and subscribe.
     */
    public static class DataBean {

        /**
         * The three ints default to 0 when unset. people_nums and price are Strings and need
         * parsing before any arithmetic.
         */
        private int classtype;
        private int is_begin;
        private String month;
        private String people_nums;
        private String price;
        private String projectid_title;
        private int subscribe;
        private String teacher_name;
        private String teacher_pic;
        private String time;
        private String title;
        private String type;

        public int getClasstype() {
            return classtype;
        }

        public int getIs_begin() {
            return is_begin;
        }

        public String getMonth() {
            return month;
        }

        public String getPeople_nums() {
            return people_nums;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectid_title() {
            return projectid_title;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_pic() {
            return teacher_pic;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
