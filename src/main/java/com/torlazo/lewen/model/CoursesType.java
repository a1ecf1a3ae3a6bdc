/*
 * Response model carrying a list of id and name pairs, read through getters; nothing in the class
 * assigns the fields.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class CoursesType extends BaseModel<List<CoursesType.DataBean>> {
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
