/*
 * Wraps a single int, seelead, inside a nested ListBean. getList returns null if that object was
 * never set.
 */
package com.melsatia.zxxx.bean;

public class GetSelectedBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int seelead;

        public int getSeelead() {
            return seelead;
        }
    }
}
