/*
 * Callbacks for two requests: loading a goods detail and submitting a refund, each with success
 * and failure.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.GoodsDesModel;

public interface IApplyRefundView {
    void onGoodsDesSuccess(GoodsDesModel.DataBean data);
    void onGoodsDesFailed(String msg);
    void onRefundSuccess();
    void onRefundFailed(String msg);
}
