/*
 * Callbacks for the version check; UpdateAppPresenter passes the whole reply on success.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.CanUpdateModel;

public interface IHomeUpdateView {
    void onUpdateSuccess(CanUpdateModel model);
    void onUpdateFailed();
}
