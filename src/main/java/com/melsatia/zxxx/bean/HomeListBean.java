/*
 * Groups three home sections, each made of a title plus a typed row list. DefinitionsBean holds
 * HomeListBottom rows, FreeLiveingBean holds HomeListFreeVideo rows and PayLiveingBean holds
 * HomeListOneRmb rows. Each of those row types implements MultiItemEntity, so a section's data
 * list can go to a multi-item adapter without conversion.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class HomeListBean {

    private DefinitionsBean definitions;
    private FreeLiveingBean freeLiveing;
    private PayLiveingBean payLiveing;

    public DefinitionsBean getDefinitions() {
        return definitions;
    }

    public FreeLiveingBean getFreeLiveing() {
        return freeLiveing;
    }

    public PayLiveingBean getPayLiveing() {
        return payLiveing;
    }

    /**
     * Any of the three section getters returns null when that section was never set, so check the
     * section before calling getData.
     */
    public static class DefinitionsBean {

        private List<HomeListBottom> data;
        private String title;

        public List<HomeListBottom> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FreeLiveingBean {

        private List<HomeListFreeVideo> data;
        private String title;

        public List<HomeListFreeVideo> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class PayLiveingBean {

        private List<HomeListOneRmb> data;
        private String title;

        public List<HomeListOneRmb> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }
    }
}
