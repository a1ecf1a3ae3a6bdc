/*
 * Callbacks for listing videos and deleting a publish; only the delete failure passes a message.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.VideoListModel;

import java.util.List;

public interface IVideoPublishView {
    void onVideoListSuccess(List<VideoListModel.DataBean> dataBeans);
    void onVideoListFailed();

    void onDeletePublishSuccess();
    void onDeletePublishFailed(String msg);
}
