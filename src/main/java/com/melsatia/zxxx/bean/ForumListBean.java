/*
 * One forum post: author id, name and avatar, text, create time, images and praise state. It
 * implements Serializable, so a whole post can be put in an Intent or Bundle.
 */
package com.melsatia.zxxx.bean;

import java.io.Serializable;
import java.util.List;

public class ForumListBean implements Serializable {

    private String articlepraisenum;
    private String id;
    private int is_praise;
    private String uid;
    private String username;
    private String headpic;
    private String content;
    private String create_time;
    private List<String> images;

    public String getArticlepraisenum() {
        return articlepraisenum;
    }

    /**
     * The praise count and is_praise have setters, so a like toggle can be shown on the same
     * object without reloading. The count stays a string, so changing it means parsing it and
     * writing it back as a string.
     */
    public void setArticlepraisenum(String articlepraisenum) {
        this.articlepraisenum = articlepraisenum;
    }

    public String getId() {
        return id;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getImages() {
        return images;
    }
}
