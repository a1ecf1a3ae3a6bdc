/*
 * The payload is a single entry holding the version name, download URL and content text.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.io.Serializable;

public class CanUpdateModel extends BaseModel<CanUpdateModel.DataBean> {
    /**
     * Serializable, so the entry can be put into an Intent or Bundle as one extra.
     */
    public static class DataBean implements Serializable {
        private String versionName;
        private String downloadUrl;
        private String content;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
