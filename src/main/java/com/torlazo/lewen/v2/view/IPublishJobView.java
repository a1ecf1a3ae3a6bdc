/*
 * Callbacks for the Dr tag list, the office tag list and publishing. The tag and publish failures
 * carry a message, while the office tag failure does not.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.DoctorOfficeModel;
import com.torlazo.lewen.model.DrTagModel;

import java.util.List;

public interface IPublishJobView {
    void onDrTagSuccess(List<DrTagModel.DataBean> dataBeans);
    void onDrTagFailed(String msg);

    void onPublishSuccess();
    void onPublishFailed(String msg);

    void onOfficeTagSuccess(List<DoctorOfficeModel.DataBean>  officeModels);
    void onOfficeTagFailed();

}
