/*
 * Sends the cart pay request built from a CartPayBean. The returned pay data goes to the view only
 * when the status is "0" and data is present. Any other status, null data, or a transport failure
 * calls onPayActionFailed, which carries no message.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.PayModel;
import com.torlazo.lewen.model.bean.CartPayBean;
import com.torlazo.lewen.ui.view.IPayView;

/**
 * Asks the server for the pay parameters of an order.
 */
public class PayPresenter extends BasePresenter<IPayView> {

    public PayPresenter(IPayView iPayView) {
        attachView(iPayView);
    }

    public void cartPay(CartPayBean bean) {
        addSubscription(apiStores.cartPay(bean), new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mView.onPayActionSuccess(model.getData());
                } else {
                    mView.onPayActionFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onPayActionFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
