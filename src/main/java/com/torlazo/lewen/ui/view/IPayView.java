/*
 * Callbacks for PayPresenter's cart pay request; failure carries no message.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.PayModel;

public interface IPayView {
    void onPayActionSuccess(PayModel.DataBean payData);
    void onPayActionFailed();
}
