/*
 * Built up through setters only: the user, category and sub-category ids, the time used and a list
 * of Items, each pairing a question id with the chosen answer. HistoryModel records use the same
 * field names.
 */
package com.torlazo.lewen.model.bean;

import java.util.List;

/**
 * A practice's answers, sent when the user hands it in or leaves it unfinished.
 */
public class AnswerBean {
    private String userId;
    private String categoryId;
    private String categorySubId;
    private int usedTime;
    private List<Item> answers;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubId(String categorySubId) {
        this.categorySubId = categorySubId;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setAnswers(List<Item> answers) {
        this.answers = answers;
    }

    public static class Item {
        private String questionId;
        private String answer;

        /**
         * The constructor is the only way to set an Item; it has no setters or getters.
         */
        public Item(String questionId, String answer) {
            this.questionId = questionId;
            this.answer = answer;
        }
    }
}
