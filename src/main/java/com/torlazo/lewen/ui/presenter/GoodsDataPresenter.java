/*
 * Manages a shop's goods: getGoodsList fetches goods matching a caller-built parameter map, and
 * updateGoods sends an edited UploadGoodsBean. onGoodsListFailed takes no arguments, so list
 * failures reach the view without a reason. updateGoods passes the server's or the request's
 * message on failure.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.GoodsListModel;
import com.torlazo.lewen.model.bean.UploadGoodsBean;
import com.torlazo.lewen.ui.view.IGoodsDataView;

import java.util.Map;

public class GoodsDataPresenter extends BasePresenter<IGoodsDataView> {

    public GoodsDataPresenter(IGoodsDataView iGoodsDataView) {
        attachView(iGoodsDataView);
    }

    public void getGoodsList(Map<String, String> map){
        addSubscription(apiStores.getGoods(map), new ApiCallback<GoodsListModel>() {
            @Override
            public void onSuccess(GoodsListModel model) {
                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onGoodsListSuccess(model.getData());
                }else{
                    mView.onGoodsListFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onGoodsListFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * type is not sent to the server. It is only echoed back in onGoodsUplaodSuccess, so the view
     * receives it together with the success.
     */
    public void updateGoods(UploadGoodsBean bean, final String type){
        addSubscription(apiStores.updateShopGoods(bean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")){
                    mView.onGoodsUplaodSuccess(type);
                }else{
                    // A non-"0" status passes the server's message on unchanged.
                    mView.onGoodsUploadFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onGoodsUploadFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
