/*
 * Success and failure callbacks for loading a goods detail and for adding it to the cart.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.GoodsDesModel;

public interface IGoodsDesView {
    void onGoodsDesSuccess(GoodsDesModel.DataBean data);
    void onGoodsDesFailed(String msg);
    void onAddCartSuccess();
    void onAddCartFailed(String msg);
}
