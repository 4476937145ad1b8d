/*
 * Holds a login response: an int code, a msg, and the user's identity and project fields. All
 * fields are read-only Strings except code.
 */
package com.melsatia.zxxx.bean;

public class LoginBean {

    private int code;
    private String headpic;
    private String msg;
    private String nickname;
    private String projectid;
    private String projecttitle;
    private String uid;
    private String username;

    /**
     * code is an int that defaults to 0 when the response had no value for it.
     */
    public int getCode() {
        return code;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getProjecttitle() {
        return projecttitle;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
