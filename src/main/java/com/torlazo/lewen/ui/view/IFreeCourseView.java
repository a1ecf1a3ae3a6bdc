/*
 * Callbacks for a free course list load with its isload flag, and for a play request with its data
 * or an error message.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.FreeCourseModel;
import com.torlazo.lewen.model.FreeCoursePlayModel;

import java.util.List;

public interface IFreeCourseView {
    void onFreeCourseSuccess(List<FreeCourseModel.DataBean> data, boolean isload);
    void onFreeCourseFailed();
    void onPlaySuccess(FreeCoursePlayModel.DataBean data);
    void onPlayFailed(String msg);
}
