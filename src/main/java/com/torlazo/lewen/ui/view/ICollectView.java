/*
 * Callbacks for a collects load; CollectFragment fills its list from the success data.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.CollectModel;

import java.util.List;

public interface ICollectView {
    void onCollectSuccess(List<CollectModel.DataBean> data, boolean isload);
    void onCollectFailed(String msg, boolean isload);
}
