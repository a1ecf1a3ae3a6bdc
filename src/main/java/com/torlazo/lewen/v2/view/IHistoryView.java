/*
 * Delivers the history entries on success; failure carries nothing.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.HistoryModel;

import java.util.List;

public interface IHistoryView {

    void onHistorySuccess(List<HistoryModel.DataBean> dataBeans);
    void onHistoryFailed();
}
