/*
 * Drives an answer card screen. examData loads a set's questions and reports the outcome to the
 * view. submit and collect take the caller's own callback, so the caller handles their replies.
 * All three requests go through BasePresenter's addSubscription.
 */
package com.torlazo.lewen.v2.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.ExamModel;
import com.torlazo.lewen.model.bean.AnswerBean;
import com.torlazo.lewen.v2.view.IAnswerCardView;

/**
 * A practice: its questions, handing in the answers and collecting a question.
 */
public class AnswerCardPresenter extends BasePresenter<IAnswerCardView> {

    public AnswerCardPresenter(IAnswerCardView view) {
        attachView(view);
    }

    public void examData(String categoryId, String categorySubId, String userId) {
        addSubscription(apiStores.examData(categoryId, categorySubId, userId), new ApiCallback<ExamModel>() {
            @Override
            public void onSuccess(ExamModel model) {
                // Status "0" with data counts as success. Any other status, or a null data
                // payload, gives the same failure callback as a network error.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mView.onExamSuccess(model.getData());
                } else {
                    mView.onExamFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onExamFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void submit(AnswerBean bean, ApiCallback<CodeModel> callback) {
        // No result handling happens here; the caller's callback decides what success means.
        addSubscription(apiStores.submitAnswer(bean), callback);
    }

    /**
     * Collects the question, or removes it when it is collected already.
     */
    public void collect(String userId, String questionId, ApiCallback<CodeModel> callback) {
        addSubscription(apiStores.collectQuestion(userId, questionId), callback);
    }
}
