/*
 * The payload is an ArrayList of chapters, each with an id, a name and a section count.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.ArrayList;

public class CourseChapterListModel extends BaseModel<ArrayList<CourseChapterListModel.DataBean>> {
    public static class DataBean {
        private String id;
        private String courseChapterName;
        /**
         * A plain int, so an answer that omits it reads as 0 sections.
         */
        private int courseSectionSize;

        public String getId() {
            return id;
        }

        public String getCourseChapterName() {
            return courseChapterName;
        }

        public int getCourseSectionSize() {
            return courseSectionSize;
        }
    }
}
