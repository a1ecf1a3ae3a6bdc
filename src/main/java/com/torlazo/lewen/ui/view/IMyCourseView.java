/*
 * Callbacks for MyCoursePresenter: the course list and the last watched record, where both
 * failures carry no message.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.MyCourseModel;
import com.torlazo.lewen.model.bean.VideoSeeBean;

import java.util.List;

public interface IMyCourseView {
    void onMyCourseSuccess(List<MyCourseModel.DataBean> data);
    void onMyCourseFailed();
    void SuccessRecord(VideoSeeBean bean);
    void ErrorRecord();
}
