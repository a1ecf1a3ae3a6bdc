/*
 * Callbacks for MyCourseDesPresenter: the chapter list or an error message, and a play check that
 * returns the section it was given.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.CourseChapterListModel;
import com.weltavia.olibs.bean.SeactionModel;

import java.util.ArrayList;

public interface IMyCourseDesView {
    void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> data);
    void onMyCourseDataFailed(String msg);
    void onPlaySuccess(SeactionModel.DataBean item);
    void onPlayFailed(String msg);
}
