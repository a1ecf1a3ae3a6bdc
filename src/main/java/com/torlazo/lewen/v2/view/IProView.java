/*
 * Three pairs of result callbacks: course types, course subs and resetting the pro. Resetting
 * returns a message only on success.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.CourseSubModel;
import com.torlazo.lewen.model.CoursesType;

import java.util.List;

public interface IProView {

    void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans);
    void onCoursetypeFailed();

    void onCourseSubSuccess(List<CourseSubModel.DataBean> model);
    void onCourseSubFailed();

    void onResetProSuccess(String msg);
    void onResetProFailed();
}
