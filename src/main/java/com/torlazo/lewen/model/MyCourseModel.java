/*
 * List response of the user's courses: each entry names a course by id, name and image, ties it to
 * a class id, and carries an int schedule plus the mobile and logos strings that
 * FreeCoursePlayModel also carries.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class MyCourseModel extends BaseModel<List<MyCourseModel.DataBean>> {
    public static class DataBean {
        private String courseId;
        private String courseName;
        private int schedule;
        private String courseImgUrl;
        private String classId;
        private String mobile;
        private String logos;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getSchedule() {
            return schedule;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public String getClassId() {
            return classId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLogos() {
            return logos;
        }
    }
}
