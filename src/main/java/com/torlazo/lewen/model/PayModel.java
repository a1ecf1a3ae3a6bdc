/*
 * Single-entry response carrying payment parameters: an alibody string and the appid, mch_id,
 * prepay_id and nonce_str fields, whose snake_case names carry over unchanged into the getters.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class PayModel extends BaseModel<PayModel.DataBean> {
    public static class DataBean {
        private String alibody;
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;

        public String getAlibody() {
            return alibody;
        }

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }
    }
}
