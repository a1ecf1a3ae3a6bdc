/*
 * Loads the user's profile into the view and saves a new nickname. Each request reports through
 * its own pair of success and failure callbacks.
 */
package com.torlazo.lewen.v2.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.UserInfoModel;
import com.torlazo.lewen.v2.view.IHealthView;

/**
 * Loads and saves the user's info.
 */
public class HealthPresenter extends BasePresenter<IHealthView> {

    public HealthPresenter(IHealthView view) {
        attachView(view);
    }

    public void userInfo(String userId) {
        addSubscription(apiStores.userInfo(userId), new ApiCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                // The whole model goes to onStateSuccess, not only its data. Only the status is
                // checked, so the view must handle missing data itself.
                if ("0".equals(model.getStatus())) {
                    mView.onStateSuccess(model);
                } else {
                    mView.onStateFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onStateFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void saveUserInfo(String userId, String nickname) {
        addSubscription(apiStores.saveUserInfo(userId, nickname), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // A rejection passes the server's message and a network failure passes its own
                // msg. Both go to onSaveUserInfoFailed, so the view can show either one.
                if ("0".equals(model.getStatus())) {
                    mView.onSaveUserInfoSuccess();
                } else {
                    mView.onSaveUserInfoFailed(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onSaveUserInfoFailed(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
