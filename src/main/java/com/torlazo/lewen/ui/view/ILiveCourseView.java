/*
 * Success and failure callbacks for a live course list load.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.LiveModel;

import java.util.List;

public interface ILiveCourseView {
    void onLiveListSuccess(List<LiveModel.DataBean> data);
    void onLiveListFailed();
}
