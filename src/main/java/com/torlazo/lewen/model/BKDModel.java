/*
 * The payload is a list of entries, each a title with its content, which Gson fills through the
 * private fields.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class BKDModel extends BaseModel<List<BKDModel.DataBean>> {
    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
