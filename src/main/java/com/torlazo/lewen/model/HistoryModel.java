/*
 * List response of past practice records. Each entry ties a category and sub-category id to a name
 * and title, the user's answer beside the right answer, a right count out of a total, the time
 * used and a date kept as a string.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class HistoryModel extends BaseModel<List<HistoryModel.DataBean>> {
    public static class DataBean {
        private String categoryId;
        private String categorySubId;
        private String name;
        private String title;
        private String myAnswer;
        private String answer;
        private int rightCount;
        private int total;
        /**
         * Carries the same name as the usedTime that AnswerBean sends.
         */
        private int usedTime;
        private String date;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategorySubId() {
            return categorySubId;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public String getAnswer() {
            return answer;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getTotal() {
            return total;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public String getDate() {
            return date;
        }
    }
}
