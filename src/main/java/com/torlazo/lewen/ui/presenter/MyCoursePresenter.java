/*
 * Two independent requests for the my-courses screen. myCourse delivers the course list only when
 * the status is "0" and data is present, and GetVideRecord delivers the last watched record when
 * the status is "0". A bad status and a transport error both reach the same no-argument failure
 * callback, so the server message is dropped and the view cannot tell the two apart.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.MyCourseModel;
import com.torlazo.lewen.model.bean.VideoSeeBean;
import com.torlazo.lewen.ui.view.IMyCourseView;
import com.weltavia.olibs.bean.BaseModel;

/**
 * Loads the user's courses with their progress, and the section the user watched last.
 */
public class MyCoursePresenter extends BasePresenter<IMyCourseView> {

    public MyCoursePresenter(IMyCourseView iMyCourseView) {
        attachView(iMyCourseView);
    }

    public void myCourse(String userId) {
        addSubscription(apiStores.myCourse(userId), new ApiCallback<MyCourseModel>() {
            @Override
            public void onSuccess(MyCourseModel model) {
                // A "0" status with null data is treated as a failure, so onMyCourseSuccess never
                // receives null.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mView.onMyCourseSuccess(model.getData());
                } else {
                    mView.onMyCourseFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onMyCourseFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void GetVideRecord(String userId) {
        addSubscription(apiStores.watchRecord(userId), new ApiCallback<BaseModel<VideoSeeBean>>() {
            @Override
            public void onSuccess(BaseModel<VideoSeeBean> model) {
                if (model.getStatus().equals("0")) {
                    // Unlike myCourse, the data is not checked here; SuccessRecord gets whatever
                    // getData returns, including null.
                    mView.SuccessRecord(model.getData());
                } else {
                    mView.ErrorRecord();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.ErrorRecord();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
