/*
 * The payload is one class's detail: its texts, course count, two prices, grade labels, teachers
 * and the courses in it. Every nested type is Serializable, so a whole DataBean can go into one
 * Intent extra, and any field added to it must be serializable too.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

public class CourseClassModel extends BaseModel<CourseClassModel.DataBean> {
    public static class DataBean implements Serializable {
        private String id;
        private String className;
        private String imgUrl;
        private String mobile;
        private String logos;
        private String introduce;
        /**
         * A primitive, so Gson leaves it at 0 when the answer omits it.
         */
        private int courseCount;
        /**
         * Prices are doubles, so sums drift: 0.1 + 0.2 gives 0.30000000000000004, and totals need
         * rounding before they are shown.
         */
        private double showPrice;
        private double discountPrice;
        /**
         * Grade labels as plain strings.
         */
        private List<String> grades;
        /**
         * Elements are TeacherBean, a sibling of DataBean, which must be Serializable for DataBean
         * to be.
         */
        private List<TeacherBean> teachers;
        private List<CourselistBean> courselist;

        public String getClassName() {
            return className;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLogos() {
            return logos;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public List<String> getGrades() {
            return grades;
        }

        public List<TeacherBean> getTeachers() {
            return teachers;
        }

        public List<CourselistBean> getCourselist() {
            return courselist;
        }

        /**
         * One course of the class, carrying its own id, status and the two prices.
         */
        public static class CourselistBean implements Serializable {
            private String id;
            private String courseName;
            private int courseStatus;
            /**
             * A double like the class prices, with the same rounding caveat when course prices are
             * added up.
             */
            private double price;
            private double discountPrice;

            public String getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public double getPrice() {
                return price;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }
        }
    }

    /**
     * Declared at the model's top level yet used only through DataBean's teachers list.
     */
    public static class TeacherBean implements Serializable {
        private String name;
        private String des;

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }
    }
}
