/*
 * Wraps the list of top-level practice groups (classify), which is null if never set.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class OnlinePracticeListBean {

    private List<OnlinePracticeBean> classify;

    public List<OnlinePracticeBean> getClassify() {
        return classify;
    }
}
