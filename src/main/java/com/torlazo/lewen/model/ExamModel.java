/*
 * Response model for one exam: a name, a times count and a list of questions, each with an id,
 * title, option strings, answer text, analysis and a collected flag. Unlike the list models beside
 * it, the data here is a single DataBean, and the question list sits inside that bean rather than
 * being the data itself.
 */
package com.torlazo.lewen.model;

import com.weltavia.olibs.bean.BaseModel;
import java.util.List;

public class ExamModel extends BaseModel<ExamModel.DataBean> {
    public static class DataBean {
        private String name;
        private int times;
        private List<QuestionBean> questions;

        public String getName() {
            return name;
        }

        public int getTimes() {
            return times;
        }

        public List<QuestionBean> getQuestions() {
            return questions;
        }
    }

    public static class QuestionBean {
        private String id;
        private String title;
        private List<String> options;
        private String answer;
        private String analysis;
        /**
         * Read through isCollected, following the boolean getter convention.
         */
        private boolean collected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public boolean isCollected() {
            return collected;
        }
    }
}
