/*
 * Holds the search screen's two lists: taglist, the hot tags that ForumHotSearchAdapter shows by
 * name, and usearch, keyword entries. Each entry in both lists also has an id.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class ForumSearchHistoryBean {

    private List<TaglistBean> taglist;
    private List<UsearchBean> usearch;

    public List<TaglistBean> getTaglist() {
        return taglist;
    }

    public List<UsearchBean> getUsearch() {
        return usearch;
    }

    public static class TaglistBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class UsearchBean {

        private String id;
        private String keyword;

        public String getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
