/*
 * Address save request: an id, the user, a contact name, a phone and the address text, each set
 * through a setter and never read back within the class.
 */
package com.torlazo.lewen.model.bean;

public class SaveAddressBean {
    private String id;
    private String userId;
    private String name;
    private String phone;
    private String address;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
