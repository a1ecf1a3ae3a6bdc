/*
 * Lists free courses and looks up what is needed to play one of them. getFreeList passes isload
 * back to the view on success. getFreePlayID sends a section id and a course id and hands the
 * returned data to onPlaySuccess.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.FreeCourseModel;
import com.torlazo.lewen.model.FreeCoursePlayModel;
import com.torlazo.lewen.model.bean.CourseListBean;
import com.torlazo.lewen.ui.view.IFreeCourseView;

public class FreeCoursePresenter extends BasePresenter<IFreeCourseView> {

    public FreeCoursePresenter(IFreeCourseView iFreeCourseView) {
        attachView(iFreeCourseView);
    }

    public void getFreeList(CourseListBean bean, final boolean isload){
        addSubscription(apiStores.freeList(bean), new ApiCallback<FreeCourseModel>() {
            @Override
            public void onSuccess(FreeCourseModel model) {
                // The failure callback receives neither isload nor a message; only the success
                // path reports which load it answers.
                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onFreeCourseSuccess(model.getData(), isload);
                }else{
                    mView.onFreeCourseFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onFreeCourseFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getCourseTypeList() {

    }

    public void getFreePlayID(String sectionId, String courseId){
        addSubscription(apiStores.freePlayId(sectionId, courseId), new ApiCallback<FreeCoursePlayModel>() {
            @Override
            public void onSuccess(FreeCoursePlayModel model) {
                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onPlaySuccess(model.getData());
                }else{
                    // A non-"0" status or null data yields onPlayFailed with an empty message
                    // rather than the server's message, while a failed request passes its error
                    // text.
                    mView.onPlayFailed("");
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onPlayFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
