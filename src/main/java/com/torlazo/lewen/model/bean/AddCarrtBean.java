/*
 * Request body for adding goods to a cart: user id, goods id and count, write-only through
 * setters.
 */
package com.torlazo.lewen.model.bean;

public class AddCarrtBean {
    private String userId;
    private String goodsId;
    private int count;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
