/*
 * Holds one forum user's profile inside a single nested DataBean and exposes it through getters
 * only. Nothing in the class sets a field, so getData returns null unless the object was filled
 * from outside.
 */
package com.melsatia.zxxx.bean;

public class ForumUserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Counts such as fans, concern, collect and praise are stored as Strings, so they must be
     * parsed before any arithmetic. hav_concern is the only int field, and it defaults to 0 when
     * not set.
     */
    public static class DataBean {

        private String collect;
        private String concern;
        private String fans;
        private String getpraise;
        private int hav_concern;
        private String headpic;
        private String introduce;
        private String moments;
        private String praise;
        private String username;
        private String uid;

        public String getCollect() {
            return collect;
        }

        public String getConcern() {
            return concern;
        }

        public String getFans() {
            return fans;
        }

        public String getGetpraise() {
            return getpraise;
        }

        public int getHav_concern() {
            return hav_concern;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMoments() {
            return moments;
        }

        public String getPraise() {
            return praise;
        }

        public String getUsername() {
            return username;
        }

        public String getUid() {
            return uid;
        }
    }
}
