/*
 * Supports a refund screen: getGoodsDes fetches the details of one goods item within an order, and
 * applyRefund submits the refund form. A status of "0", plus non-null data for the details, goes
 * to the view's success method. Any other status, or a failed request, goes to its failed method
 * with a message.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.GoodsDesModel;
import com.torlazo.lewen.model.bean.ApplyRefundBean;
import com.torlazo.lewen.ui.view.IApplyRefundView;

public class ApplyRefundPresenter extends BasePresenter<IApplyRefundView>  {

    public ApplyRefundPresenter(IApplyRefundView iApplyRefundView) {
        attachView(iApplyRefundView);
    }

    public void getGoodsDes(String order_id,String goodsId){
        addSubscription(apiStores.getGoodsDes(order_id,goodsId), new ApiCallback<GoodsDesModel>() {
            @Override
            public void onSuccess(GoodsDesModel model) {
                // A "0" status with null data is still treated as failure, and the view then
                // receives the server's message.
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

    /**
     * The bean carries the whole refund form. Only the returned status decides which view method
     * runs, because nothing from the CodeModel's payload is passed on.
     */
    public void applyRefund(ApplyRefundBean bean){
        addSubscription(apiStores.applyRefund(bean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")){
                    mView.onRefundSuccess();
                }else{
                    mView.onRefundFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onRefundFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
