/*
 * Two pairs of result callbacks, one for the course-sub list and one for the Bkd list. Neither
 * failure callback carries data.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.BKDModel;
import com.torlazo.lewen.model.CourseSubModel;

import java.util.List;

public interface IBKDView {

    void onCourseSubSuccess(List<CourseSubModel.DataBean> model);
    void onCourseSubFailed();

    void onBkdSuccess(List<BKDModel.DataBean> dataBeans);
    void onBkdFailed();
}
