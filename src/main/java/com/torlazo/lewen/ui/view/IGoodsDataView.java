/*
 * Callbacks for a goods list load and a goods upload; a successful upload returns a type string.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.GoodsListModel;

import java.util.List;

public interface IGoodsDataView {
    void onGoodsListSuccess(List<GoodsListModel.DataBean> data);
    void onGoodsListFailed();
    void onGoodsUplaodSuccess(String type);
    void onGoodsUploadFailed(String msg);
}
