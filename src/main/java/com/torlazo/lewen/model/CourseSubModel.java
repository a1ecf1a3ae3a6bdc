/*
 * List of name-only entries; ExamSiteActivity builds its profession tabs from these names.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class CourseSubModel extends BaseModel<List<CourseSubModel.DataBean>> {
    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
