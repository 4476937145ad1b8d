/*
 * A read-only holder for one address entry: id, contact name, phone, location text and the int
 * isdefault. Nothing in the class sets these fields.
 */
package com.melsatia.zxxx.bean;

public class AddressBean {

    private String id;
    private String name;
    private String phone;
    private String location;
    private int isdefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocation() {
        return location;
    }

    public int getIsdefault() {
        return isdefault;
    }
}
