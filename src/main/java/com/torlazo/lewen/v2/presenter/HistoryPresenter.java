/*
 * Two lists of the same shape, the user's history by type and the collected questions, share one
 * load routine. That routine turns each HistoryModel reply into a success or a failure on the
 * view.
 */
package com.torlazo.lewen.v2.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.HistoryModel;
import com.torlazo.lewen.v2.view.IHistoryView;

import io.reactivex.Observable;

/**
 * The user's practice records, wrong answers or collected questions.
 */
public class HistoryPresenter extends BasePresenter<IHistoryView> {

    public HistoryPresenter(IHistoryView view) {
        attachView(view);
    }

    /**
     * type 1: the practices handed in; type 0: the questions answered wrong.
     */
    public void history(String userId, int type) {
        // Both public methods only pick the request; load does the subscribing and checks the
        // result.
        load(apiStores.history(userId, type));
    }

    public void collects(String userId) {
        load(apiStores.collectedQuestions(userId));
    }

    private void load(Observable<HistoryModel> observable) {
        addSubscription(observable, new ApiCallback<HistoryModel>() {
            @Override
            public void onSuccess(HistoryModel model) {
                // Status "0" with non-null data succeeds. Every other outcome, network failure
                // included, goes to onHistoryFailed.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mView.onHistorySuccess(model.getData());
                } else {
                    mView.onHistoryFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onHistoryFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
