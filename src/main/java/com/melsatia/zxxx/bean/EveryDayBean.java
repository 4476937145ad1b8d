/*
 * Holds daily practice data: a total count, the before text, a list of days and today's figures.
 * Each DataBean day has a timestamp string, a title and an is_logs int that can be changed in
 * place. TodayBean holds today's right and wrong counts, logs and a people count, all read-only.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class EveryDayBean {

    private int all_logs;
    private String before;
    private List<DataBean> data;
    private TodayBean today;

    public int getAll_logs() {
        return all_logs;
    }

    public String getBefore() {
        return before;
    }

    public List<DataBean> getData() {
        return data;
    }

    public TodayBean getToday() {
        return today;
    }

    public static class DataBean {

        /**
         * The timestamp is kept as a string, so any date handling must parse it first.
         */
        private String day_time_stamp;
        private int is_logs;
        private String title;

        public String getDay_time_stamp() {
            return day_time_stamp;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_logs() {
            return is_logs;
        }

        /**
         * The only setter in the day list. It lets a day's is_logs change on the object already
         * shown, without reloading the whole bean.
         */
        public void setIs_logs(int is_logs) {
            this.is_logs = is_logs;
        }
    }

    public static class TodayBean {

        private String day_time_stamp;
        private int logs;
        private String people_count;
        private int right_count;
        private String title;
        private int wrong_count;

        public String getDay_time_stamp() {
            return day_time_stamp;
        }

        public int getLogs() {
            return logs;
        }

        public String getPeople_count() {
            return people_count;
        }

        public int getRight_count() {
            return right_count;
        }

        public String getTitle() {
            return title;
        }

        public int getWrong_count() {
            return wrong_count;
        }
    }
}
