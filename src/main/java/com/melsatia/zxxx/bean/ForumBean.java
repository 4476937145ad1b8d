/*
 * Wraps a list of forum posts held under data.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class ForumBean {

    private List<ForumListBean> data;

    public List<ForumListBean> getData() {
        return data;
    }
}
