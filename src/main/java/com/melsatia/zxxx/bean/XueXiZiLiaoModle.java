/*
 * Wraps an int code and a list of items, each with a file URL, a title and an int state.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class XueXiZiLiaoModle {

    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fileurl;
        private int state;
        private String title;

        public String getFileurl() {
            return fileurl;
        }

        public int getState() {
            return state;
        }

        /**
         * state is the only mutable value, so a caller can change one item's state, for example
         * after an action on it.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }
    }
}
