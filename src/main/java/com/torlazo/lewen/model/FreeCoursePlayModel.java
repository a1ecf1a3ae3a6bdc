/*
 * Response model with a single entry holding a video id, a logos string and a mobile string, the
 * same two strings that MyCourseModel entries carry.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;

public class FreeCoursePlayModel extends BaseModel<FreeCoursePlayModel.DataBean> {
    public static class DataBean {
        private String videoId;
        private String logos;
        private String mobile;

        public String getVideoId() {
            return videoId;
        }

        public String getLogos() {
            return logos;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
