/*
 * Holds one int, unsign, which is read only through its getter.
 */
package com.melsatia.zxxx.bean;

public class ContractStateBean {

    private int unsign;

    public int getUnsign() {
        return unsign;
    }
}
