/*
 * Steps of a profession chooser. courseType loads the top-level types, courseSub loads the
 * professions under a chosen type, and resetPro saves the user's choice on the server. Each
 * request reports to its own pair of view callbacks. A failure of any kind reaches the failure
 * callback without a message.
 */
package com.torlazo.lewen.v2.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.CourseSubModel;
import com.torlazo.lewen.model.CoursesType;
import com.torlazo.lewen.v2.view.IProView;

/**
 * Loads the course types and their professions, and stores the user's chosen profession.
 */
public class ProPresenter extends BasePresenter<IProView> {

    public ProPresenter(IProView view) {
        attachView(view);
    }

    public void courseType() {
        // The fixed "lewen" argument is sent with every type request.
        addSubscription(apiStores.courseType("lewen"), new ApiCallback<CoursesType>() {
            @Override
            public void onSuccess(CoursesType model) {
                // Only the status is checked, so onCourseTypeSuccess may receive null data; the
                // same holds for onCourseSubSuccess below.
                if ("0".equals(model.getStatus())) {
                    mView.onCourseTypeSuccess(model.getData());
                } else {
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

    public void courseSub(String typeId) {
        // An empty pro asks by typeId alone. BKDPresenter uses the same request and can instead
        // pass an empty typeId with a pro.
        addSubscription(apiStores.courseSub(typeId, ""), new ApiCallback<CourseSubModel>() {
            @Override
            public void onSuccess(CourseSubModel model) {
                if ("0".equals(model.getStatus())) {
                    mView.onCourseSubSuccess(model.getData());
                } else {
                    mView.onCourseSubFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCourseSubFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void resetPro(String userId, String pro) {
        addSubscription(apiStores.resetPro(userId, pro), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // On success the view gets the server's message text; a failure passes nothing.
                if ("0".equals(model.getStatus())) {
                    mView.onResetProSuccess(model.getMessage());
                } else {
                    mView.onResetProFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onResetProFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
