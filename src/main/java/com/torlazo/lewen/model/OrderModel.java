/*
 * Response from order creation; CoursePayActivity reads oid, total and orderNo from it and hands
 * all three on to OidPayActivity.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class OrderModel extends BaseModel<OrderModel.DataBean> {
    public static class DataBean {
        private String oid;
        private String orderNo;
        /**
         * Text rather than a number, so it is passed on without parsing.
         */
        private String total;

        public String getOid() {
            return oid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTotal() {
            return total;
        }
    }
}
