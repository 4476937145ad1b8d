/*
 * A read-only banner entry holding an image address, a link url, article and course ids, and an
 * int type. HomeAdapter passes the tapped entry to its host.
 */
package com.melsatia.zxxx.bean;

public class BannerBean {

    private String article_id;
    private String course_id;
    private int type;
    private String url;
    private String img;

    public String getArticle_id() {
        return article_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
