/*
 * Refund request body naming an order, a goods id, the user and a free-text reason, each set
 * through a setter and never read back within the class.
 */
package com.torlazo.lewen.model.bean;

public class ApplyRefundBean {
    private String orderId;
    private String goodsId;
    private String userId;
    private String reason;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
