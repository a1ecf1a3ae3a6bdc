/*
 * The payload is a list of collected items, each with a commodity id, name and image URL.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class CollectModel extends BaseModel<List<CollectModel.DataBean>> {
    public static class DataBean {
        /**
         * Gson sets these private fields directly, so the class needs no setters.
         */
        private String commodityId;
        private String name;
        private String imgUrl;

        public String getCommodityId() {
            return commodityId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
