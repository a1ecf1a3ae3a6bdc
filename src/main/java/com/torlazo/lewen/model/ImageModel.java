/*
 * Single response with an image URL and a link, held in public fields.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class ImageModel extends BaseModel<ImageModel.DataBean> {
    public static class DataBean {
        public String imgUrl;
        public String link;
    }
}
