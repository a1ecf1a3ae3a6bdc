/*
 * List response of question categories; each entry pairs a category and sub-category id with a
 * name, a total count, a done count and a times count. HistoryModel entries carry the same two
 * ids, so records can be matched to their category.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class QuestionCateModel extends BaseModel<List<QuestionCateModel.DataBean>> {
    public static class DataBean {
        private String categoryId;
        private String categorySubId;
        private String name;
        private int count;
        private int doneCount;
        private int times;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategorySubId() {
            return categorySubId;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getDoneCount() {
            return doneCount;
        }

        public int getTimes() {
            return times;
        }
    }
}
