/*
 * Wraps a list of selectable items, each holding an id, a name, content text and a project_pic
 * String.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class SelectSubjectBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The getter returns null if no list was set. Each item's id is a String, so compare ids with
     * equals.
     */
    public static class ListBean {

        private String content;
        private String id;
        private String name;
        private String project_pic;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProject_pic() {
            return project_pic;
        }
    }
}
