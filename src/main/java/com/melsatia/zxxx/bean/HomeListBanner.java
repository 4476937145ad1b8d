/*
 * A home list row that wraps a whole list of BannerBean items, filled through its setter.
 */
package com.melsatia.zxxx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class HomeListBanner implements MultiItemEntity {

    private List<BannerBean> bannerBeanList;

    public List<BannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<BannerBean> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }

    /**
     * The fixed value 10000 lets a multi-item adapter pick the banner layout. It differs from
     * every other row type returned in these beans.
     */
    @Override
    public int getItemType() {
        return 10000;
    }
}
