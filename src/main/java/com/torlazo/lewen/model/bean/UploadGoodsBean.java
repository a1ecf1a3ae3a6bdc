/*
 * Request body with an id, a user id and an int status, filled only through setters.
 */
package com.torlazo.lewen.model.bean;

public class UploadGoodsBean {
    private String id;
    private String userId;
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
