/*
 * Payment request body built through setters: the user, an int order type, a payment type code and
 * name, the order id and the total payout as a string. oid and the string total match the fields
 * OrderModel returns.
 */
package com.torlazo.lewen.model.bean;

public class CartPayBean {
    private String userId;
    private int ordersType;
    private String paytypeCode;
    private String paytypeName;
    private String oid;
    private String totalPayout;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrdersType(int ordersType) {
        this.ordersType = ordersType;
    }

    public void setPaytypeCode(String paytypeCode) {
        this.paytypeCode = paytypeCode;
    }

    public void setPaytypeName(String paytypeName) {
        this.paytypeName = paytypeName;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setTotalPayout(String totalPayout) {
        this.totalPayout = totalPayout;
    }
}
