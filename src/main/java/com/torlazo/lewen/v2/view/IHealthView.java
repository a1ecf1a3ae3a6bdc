/*
 * Callbacks for loading state as a UserInfoModel and for saving user info; only the save failure
 * includes a message.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.UserInfoModel;

public interface IHealthView {

    void onStateSuccess(UserInfoModel userInfoModel);
    void onStateFailed();

    void onSaveUserInfoSuccess();
    void onSaveUserInfoFailed(String msg);
}
