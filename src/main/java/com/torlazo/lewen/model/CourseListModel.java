/*
 * Response model whose data is a list of course entries, each with an id, class name, image URL,
 * price and course count, read through getters only. CollegeBean reuses DataBean for its own
 * course list.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class CourseListModel extends BaseModel<List<CourseListModel.DataBean>> {
    public static class DataBean {
        private String id;
        private String className;
        private String imgUrl;
        /**
         * A double, so fractional prices are kept as binary floating point.
         */
        private double price;
        private int courseCount;

        public String getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getCourseCount() {
            return courseCount;
        }
    }
}
