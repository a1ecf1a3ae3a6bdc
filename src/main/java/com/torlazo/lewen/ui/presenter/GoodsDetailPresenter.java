/*
 * Backs a goods detail page: it loads the item's details, adds the item to the cart, and adds it
 * to or removes it from the user's collection. Detail loading and adding to the cart report to
 * IGoodsDesView. A status of "0" maps to success; anything else, or a failed request, maps to a
 * failed call with a message. The collection requests make no view call in either outcome.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.GoodsDesModel;
import com.torlazo.lewen.model.bean.AddCarrtBean;
import com.torlazo.lewen.model.bean.CollectBean;
import com.torlazo.lewen.ui.view.IGoodsDesView;

public class GoodsDetailPresenter extends BasePresenter<IGoodsDesView>  {

    public GoodsDetailPresenter(IGoodsDesView iGoodsDesView) {
        attachView(iGoodsDesView);
    }

    public void getGoodsDes(String goodsId, String userId){
        addSubscription(apiStores.getGoodsDes(goodsId, userId), new ApiCallback<GoodsDesModel>() {
            @Override
            public void onSuccess(GoodsDesModel model) {
                // A "0" status with null data counts as failure and reports the server's message.
                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onGoodsDesSuccess(model.getData());
                }else{
                    mView.onGoodsDesFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onGoodsDesFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void addCollect(CollectBean bean){
        addSubscription(apiStores.addCollect(bean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * No data reaches the view from the cart result; only the status picks onAddCartSuccess or
     * onAddCartFailed.
     */
    public void addCart(AddCarrtBean bean){
        addSubscription(apiStores.addCart(bean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")){
                    mView.onAddCartSuccess();
                }else{
                    mView.onAddCartFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onAddCartFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The identifiers go to removeCollect in the order collect_ids, commodity_id, user_id, and the
     * response is not inspected.
     */
    public void removeCollect(String collect_ids,String commodity_id,String user_id){
        addSubscription(apiStores.removeCollect(collect_ids, commodity_id, user_id), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
