/*
 * Callbacks a presenter uses to give a course screen its course types and course lists, or to tell
 * it that either load failed.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.CourseListModel;
import com.torlazo.lewen.model.CoursesType;

import java.util.List;

public interface IcollegeCourseView {
    void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans);
    void onCoursetypeFailed();
    void onCourseListSuccess(List<CourseListModel.DataBean> data);
    void onCourseListFailed();
}
