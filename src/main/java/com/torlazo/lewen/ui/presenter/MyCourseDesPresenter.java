/*
 * Runs two requests for a course detail screen and maps each reply onto the view. Status "0"
 * counts as success; any other status, or a transport failure, goes to the matching failure
 * callback with a message. singleFlow does not pass on any server data; it returns the same
 * section bean it was given, so the view knows which section the play check was for.
 */
package com.torlazo.lewen.ui.presenter;

import com.weltavia.olibs.bean.SeactionModel;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.CourseChapterListModel;
import com.torlazo.lewen.ui.view.IMyCourseDesView;

/**
 * Loads the chapters of one of the user's courses and checks whether a section may be played.
 */
public class MyCourseDesPresenter extends BasePresenter<IMyCourseDesView> {

    public MyCourseDesPresenter(IMyCourseDesView iMyCourseDesView) {
        attachView(iMyCourseDesView);
    }

    /**
     * Requests the chapter list with a fixed third argument of 1 and passes model.getData() to the
     * view unchanged.
     */
    public void getMyCourseAllChapter(String courseId, String userId) {
        addSubscription(apiStores.courseChapterList(courseId, userId, 1), new ApiCallback<CourseChapterListModel>() {
            @Override
            public void onSuccess(CourseChapterListModel model) {
                if (model.getStatus().equals("0")) {
                    mView.onMyCourseAllDataSuccess(model.getData());
                } else {
                    // On a non-zero status, the server's own message is shown rather than a fixed
                    // text.
                    mView.onMyCourseDataFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onMyCourseDataFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * As CoursesClassPresenter.singleFlow: the section comes back through onPlaySuccess.
     */
    public void singleFlow(String userId, final SeactionModel.DataBean dataBean) {
        addSubscription(apiStores.singleVideoFlow(userId), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")) {
                    mView.onPlaySuccess(dataBean);
                } else {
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
