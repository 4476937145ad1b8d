/*
 * Describes one home advertisement, with its ids, image, title, link, a type and a show flag. All
 * fields are read-only. The ids are Strings, so compare them with equals; is_show and type are
 * ints that default to 0 when unset.
 */
package com.melsatia.zxxx.bean;

public class HomeAdBean {

    private String article_id;
    private String course_id;
    private String id;
    private String img;
    private int is_show;
    private String title;
    private int type;
    private String url;

    public String getArticle_id() {
        return article_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
