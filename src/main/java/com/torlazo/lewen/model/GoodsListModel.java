/*
 * List response whose entries expose nothing but an id string, read-only.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class GoodsListModel extends BaseModel<List<GoodsListModel.DataBean>> {
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
