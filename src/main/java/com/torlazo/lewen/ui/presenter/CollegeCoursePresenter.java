/*
 * Fills a course browsing screen with two independent requests: getCourseTypeList fetches the
 * course categories, and getCourseList fetches the courses matching the filters in a
 * CourseListBean. The view decides when to call each. Failures carry no message: a non-"0" status,
 * null data and a failed request all end in the same failed callback.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CourseListModel;
import com.torlazo.lewen.model.CoursesType;
import com.torlazo.lewen.model.bean.CourseListBean;
import com.torlazo.lewen.ui.view.IcollegeCourseView;

public class CollegeCoursePresenter extends BasePresenter<IcollegeCourseView> {

    public CollegeCoursePresenter(IcollegeCourseView icollegeCourseView) {
        attachView(icollegeCourseView);
    }

    public void getCourseTypeList(){
        // "lewen" is passed as a fixed argument, the same value CollagePresenter sends with
        // loadCollege.
        addSubscription(apiStores.courseType("lewen"), new ApiCallback<CoursesType>() {
            @Override
            public void onSuccess(CoursesType coursesType) {
                if (coursesType.getStatus().equals("0") && coursesType.getData() != null){
                    mView.onCourseTypeSuccess(coursesType.getData());
                }else{
                    mView.onCoursetypeFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCoursetypeFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getCourseList(CourseListBean bean){
        addSubscription(apiStores.courseList(bean), new ApiCallback<CourseListModel>() {
            @Override
            public void onSuccess(CourseListModel model) {
                // The list is not checked for emptiness, so an empty list still reaches
                // onCourseListSuccess.
                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onCourseListSuccess(model.getData());
                }else{
                    mView.onCourseListFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCourseListFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
