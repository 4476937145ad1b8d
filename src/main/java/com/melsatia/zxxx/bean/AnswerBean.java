/*
 * Holds one question with its id, title, int type and options. Only an option's check flag can
 * change, so a selection is recorded on the option objects themselves.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class AnswerBean {
    public static class OptionInfoBean {

        private String desciption;
        private String label;
        private boolean check;

        public String getDesciption() {
            return desciption;
        }

        public String getLabel() {
            return label;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The class's only setter. Code that toggles a choice writes through here and reads the
         * result back with isCheck.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    private String id;
    private String title;
    private int type;
    private List<OptionInfoBean> optionInfo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<OptionInfoBean> getOptionInfo() {
        return optionInfo;
    }
}
