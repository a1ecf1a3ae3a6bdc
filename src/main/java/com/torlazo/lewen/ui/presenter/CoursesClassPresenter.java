/*
 * getCourseClass requests one class, with the fixed value 1 as its last argument. It passes the
 * data to onCourseClassSuccess, or calls onCourseClassFailed on a non-"0" status, null data or a
 * failed request. singleFlow checks with the server for the given user. On status "0" it hands
 * back the same SeactionModel.DataBean it was given, so the caller's chosen item passes through
 * the request unchanged.
 */
package com.torlazo.lewen.ui.presenter;

import com.weltavia.olibs.bean.SeactionModel;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.ui.view.ICourseClassView;

/**
 * Loads a class with its courses and checks whether a single video may be played.
 */
public class CoursesClassPresenter extends BasePresenter<ICourseClassView>  {

    public CoursesClassPresenter(ICourseClassView iCourseClassView) {
        attachView(iCourseClassView);
    }

    public void getCourseClass(String classId,String userId,String pro){
        addSubscription(apiStores.classCourse(classId, userId, pro, 1), new ApiCallback<CourseClassModel>() {
            @Override
            public void onSuccess(CourseClassModel model) {
                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onCourseClassSuccess(model.getData());
                }else{
                    mView.onCourseClassFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCourseClassFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * dataBean is final so the anonymous callback can capture it; nothing from the server response
     * is added to what onPlaySuccess receives.
     */
    public void singleFlow(String userId, final SeactionModel.DataBean dataBean){
        addSubscription(apiStores.singleVideoFlow(userId), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")){
                    mView.onPlaySuccess(dataBean);
                }else{
                    // A refusal carries the server's message and a failed request carries the
                    // error text; both use onPlayFailed.
                    mView.onPlayFailed(model.getMessage());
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
