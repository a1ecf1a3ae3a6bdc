/*
 * Callbacks for the DrCircle list of AskExModel items, the Squre list and deleting a publish; only
 * the delete failure passes a message.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.AskExModel;
import com.torlazo.lewen.model.TopicSqureModel;

import java.util.List;

public interface IDrCircleHomeView {
    void onDrCircleSuccess(List<AskExModel> models);
    void onDrCircleFailed();

    void onSqureSuccess(List<TopicSqureModel.DataBean> model);
    void onSqureFailed();

    void onDeletePublishSuccess();
    void onDeletePublishFailed(String msg);
}
