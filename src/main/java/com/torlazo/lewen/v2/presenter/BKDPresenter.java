/*
 * Two independent loads for one screen: courseSub fetches a list of professions, and bkd fetches
 * the exam points for one profession. Each reports success or failure to the view. Status is
 * compared as "0".equals, so a null status counts as failure instead of throwing.
 */
package com.torlazo.lewen.v2.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.BKDModel;
import com.torlazo.lewen.model.CourseSubModel;
import com.torlazo.lewen.v2.view.IBKDView;

/**
 * Loads professions and a profession's must-know exam points.
 */
public class BKDPresenter extends BasePresenter<IBKDView> {

    public BKDPresenter(IBKDView view) {
        attachView(view);
    }

    /** The professions of typeId, or with an empty typeId those of the type holding pro. */
    public void courseSub(String typeId, String pro) {
        addSubscription(apiStores.courseSub(typeId, pro), new ApiCallback<CourseSubModel>() {
            @Override
            public void onSuccess(CourseSubModel model) {
                // A non-"0" status and a missing data list both go to onCourseSubFailed, so the
                // view never receives null data.
                if ("0".equals(model.getStatus()) && model.getData() != null) {
                    mView.onCourseSubSuccess(model.getData());
                } else {
                    mView.onCourseSubFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network or parsing failure ends in the same callback as a bad status; msg is
                // dropped.
                mView.onCourseSubFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void bkd(String pro) {
        addSubscription(apiStores.bkd(pro), new ApiCallback<BKDModel>() {
            @Override
            public void onSuccess(BKDModel model) {
                // Same rule as courseSub: only status "0" with data reaches onBkdSuccess.
                if ("0".equals(model.getStatus()) && model.getData() != null) {
                    mView.onBkdSuccess(model.getData());
                } else {
                    mView.onBkdFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onBkdFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
