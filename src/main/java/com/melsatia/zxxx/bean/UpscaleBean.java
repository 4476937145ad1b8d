/*
 * Names a group (names) and holds its list of UpscaleContentBean rows in l_data.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class UpscaleBean {

    private List<UpscaleContentBean> l_data;
    private String names;

    public List<UpscaleContentBean> getL_data() {
        return l_data;
    }

    public String getNames() {
        return names;
    }
}
