/*
 * A read-only pair of an id and a name.
 */
package com.melsatia.zxxx.bean;

public class SimulatorBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
