/*
 * Single-entry response holding an order id, a refund status kept as text rather than a numeric
 * code, and an int cart count.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class GoodsDesModel extends BaseModel<GoodsDesModel.DataBean> {
    public static class DataBean {
        private String orderId;
        private String refundStatus;
        private int cartCount;

        public String getOrderId() {
            return orderId;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public int getCartCount() {
            return cartCount;
        }
    }
}
