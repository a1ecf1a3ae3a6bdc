/*
 * Single response bundling a banner list, each banner holding only an image URL, with a course
 * list whose entries reuse CourseListModel.DataBean and so share its id, name, image, price and
 * count fields.
 */
package com.torlazo.lewen.model.bean;

import com.torlazo.lewen.model.CourseListModel;
import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class CollegeBean extends BaseModel<CollegeBean.DataBean> {
    public static class DataBean {
        private List<BannerlistBean> bannerlist;
        private List<CourseListModel.DataBean> courselist;

        public List<BannerlistBean> getBannerlist() {
            return bannerlist;
        }

        public List<CourseListModel.DataBean> getCourselist() {
            return courselist;
        }

        public static class BannerlistBean {
            private String imageurl;

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
