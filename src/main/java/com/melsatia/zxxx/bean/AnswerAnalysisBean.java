/*
 * A read-only analysis of one question: the answer given, the right answer, and each option's
 * label, text and int state. Every value is a string except state.
 */
package com.melsatia.zxxx.bean;

import java.util.List;

public class AnswerAnalysisBean {
    public static class OptionInfoBean {

        private String desciption;
        private String label;
        private int state;

        public String getDesciption() {
            return desciption;
        }

        public String getLabel() {
            return label;
        }

        public int getState() {
            return state;
        }
    }

    private String answer;
    private String right;
    private List<OptionInfoBean> optionInfo;

    public String getAnswer() {
        return answer;
    }

    public String getRight() {
        return right;
    }

    public List<OptionInfoBean> getOptionInfo() {
        return optionInfo;
    }
}
