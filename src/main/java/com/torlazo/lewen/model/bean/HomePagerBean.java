/*
 * Immutable holder of a single page index, set only in the constructor.
 */
package com.torlazo.lewen.model.bean;

public class HomePagerBean {
    private int page;

    public HomePagerBean(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
