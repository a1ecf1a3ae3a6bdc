/*
 * Sends a new or edited address to the server and reports the result to an ICodeView. Both methods
 * hand the apiStores request and a callback to addSubscription from the base class. A status of
 * "0" means success. Any other status, or a failed request, reaches onCodeFailed with a message.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.bean.SaveAddressBean;
import com.torlazo.lewen.ui.view.ICodeView;

public class AddAddressPresenter extends BasePresenter<ICodeView> {

    public AddAddressPresenter(ICodeView iCodeView) {
        attachView(iCodeView);
    }

    public void saveAddress(SaveAddressBean bean){
        addSubscription(apiStores.saveAddress(bean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // When the status is not "0", the server's message goes to the view unchanged.
                if (model.getStatus().equals("0")){
                    mView.onCodeSuccess();
                }else{
                    mView.onCodeFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCodeFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uses the same success and failure mapping as saveAddress but calls the update endpoint.
     */
    public void updateAddress(SaveAddressBean bean){
        addSubscription(apiStores.updateAddress(bean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                if (model.getStatus().equals("0")){
                    mView.onCodeSuccess();
                }else{
                    mView.onCodeFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCodeFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
