/*
 * Request body for collecting an item: user id, commodity id and a type string, set through
 * setters only.
 */
package com.torlazo.lewen.model.bean;

public class CollectBean {
    private String userId;
    private String commodityId;
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
