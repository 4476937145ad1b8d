/*
 * Groups a DrawBean, a list of RecommendBean and a list of UpscaleBean. Each getter returns null
 * when its part was never set.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class LiveCourseBean {

    private DrawBean draw;
    private List<RecommendBean> recommend;
    private List<UpscaleBean> upscale;

    public DrawBean getDraw() {
        return draw;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<UpscaleBean> getUpscale() {
        return upscale;
    }

    /**
     * Pairs a course name with its list of DrawContentBean entries in livedata.
     */
    public static class DrawBean {

        private String coursename;
        private List<DrawContentBean> livedata;

        public String getCoursename() {
            return coursename;
        }

        public List<DrawContentBean> getLivedata() {
            return livedata;
        }
    }
}
