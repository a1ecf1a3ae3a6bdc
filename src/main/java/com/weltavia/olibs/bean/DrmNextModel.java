/*
 * Wraps a single int position, set once in the constructor and read through its getter.
 */
package com.weltavia.olibs.bean;

public class DrmNextModel {
    private int position;

    public DrmNextModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
