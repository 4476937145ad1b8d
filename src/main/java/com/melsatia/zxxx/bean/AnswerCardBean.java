/*
 * Wraps one boolean state that is fixed when the object is constructed.
 */
package com.melsatia.zxxx.bean;

public class AnswerCardBean {

    private boolean state;

    public boolean isState() {
        return state;
    }

    public AnswerCardBean(boolean state) {
        this.state = state;
    }
}
