/*
 * Callbacks for the college page load, for a free course play request with its data or error
 * message, and for an appointment reply code.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.FreeCoursePlayModel;
import com.torlazo.lewen.model.bean.CollegeBean;

public interface ICollegeView {
    void onCollegeSuccess(CollegeBean.DataBean data);
    void onCollegeFailed();
    void onPlaySuccess(FreeCoursePlayModel.DataBean data);
    void onPlayFailed(String msg);
    void onAppointSuccess(String code);
}
