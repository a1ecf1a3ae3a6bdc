/*
 * Sends the app's version code with a fixed string to the version check and hands the whole reply
 * to the view without reading its status, so the view interprets it. Only a transport failure
 * reaches onUpdateFailed.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CanUpdateModel;
import com.torlazo.lewen.ui.view.IHomeUpdateView;

/**
 * Asks the server whether a newer version than versionCode exists; status "1" means none.
 */
public class UpdateAppPresenter extends BasePresenter<IHomeUpdateView> {

    public UpdateAppPresenter(IHomeUpdateView iHomeUpdateView) {
        attachView(iHomeUpdateView);
    }

    public void update(int versionCode) {
        addSubscription(apiStores.checkVersion(versionCode, "lewen"), new ApiCallback<CanUpdateModel>() {
            @Override
            public void onSuccess(CanUpdateModel model) {
                mView.onUpdateSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mView.onUpdateFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
