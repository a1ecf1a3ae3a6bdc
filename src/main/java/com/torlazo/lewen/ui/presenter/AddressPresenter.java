/*
 * Loads a user's addresses one page at a time and sends delete requests for addresses.
 * getAddressInfo passes isload back unchanged with every result, in both success and failure.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.AddressModel;
import com.torlazo.lewen.ui.view.IAddressView;

public class AddressPresenter extends BasePresenter<IAddressView> {

    public AddressPresenter(IAddressView iAddressView) {
        attachView(iAddressView);
    }

    public void getAddressInfo(String userId, final int page, final boolean isload) {
        addSubscription(apiStores.userAddress(userId, page), new ApiCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel model) {
                // An empty list counts as failure. For example, if only two pages exist, a request
                // for page 3 reaches onAddressFailed rather than onAddressSuccess.
                if (model.getStatus().equals("0") && model.getData().size() != 0){
                    mView.onAddressSuccess(model, isload);
                }else{
                    mView.onAddressFailed(isload);
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onAddressFailed(isload);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deleteAddress(String address_id){
        addSubscription(apiStores.deleteAddress(address_id), new ApiCallback() {
            @Override
            public void onSuccess(Object model) {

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
