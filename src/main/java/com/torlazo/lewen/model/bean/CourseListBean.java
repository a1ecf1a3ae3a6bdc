/*
 * Paged course-list request: user id, profession, type id and an int page number, each set through
 * a setter and never read back.
 */
package com.torlazo.lewen.model.bean;

public class CourseListBean {
    private String userId;
    private String pro;
    private String typeId;
    private int page;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
