/*
 * Read-only answering statistics: accuracy, allsum and sumofquestion. All three are strings, so
 * callers must parse them to get numbers.
 */
package com.melsatia.zxxx.bean;

public class AnswerUserInfoBean {

    private String accuracy;
    private String allsum;
    private String sumofquestion;

    public String getAccuracy() {
        return accuracy;
    }

    public String getAllsum() {
        return allsum;
    }

    public String getSumofquestion() {
        return sumofquestion;
    }
}
