/*
 * Delivers one DrSearchModel.DataBean on success; failure carries nothing.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.DrSearchModel;

public interface IDrCircleSearchView {
    void onDrSearchCircleSuccess(DrSearchModel.DataBean model);
    void onDrSearchCircleFailed();
}
