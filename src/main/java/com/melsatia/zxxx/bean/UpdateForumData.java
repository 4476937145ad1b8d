/*
 * Carries a forum item's cid together with two ints, state and code.
 */
package com.melsatia.zxxx.bean;

public class UpdateForumData {

    private String cid;
    private int state;
    private int code;

    /**
     * All three values are set only here and have no setters, so an instance cannot change after
     * it is built.
     */
    public UpdateForumData(String cid, int state, int code) {
        this.cid = cid;
        this.state = state;
        this.code = code;
    }

    public String getCid() {
        return cid;
    }

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }
}
