/*
 * Callbacks for a class load, and for a play request whose success carries a section bean.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.CourseClassModel;
import com.weltavia.olibs.bean.SeactionModel;

public interface ICourseClassView {
    void onCourseClassSuccess(CourseClassModel.DataBean bean);
    void onCourseClassFailed();
    void onPlaySuccess(SeactionModel.DataBean dataBean);
    void onPlayFailed(String error);
}
