/*
 * Callbacks for the video list, the Zan action and more news items. The news request has no
 * failure callback, and only the Zan failure passes a message.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.NewsMoreModel;
import com.torlazo.lewen.model.VideoListModel;

import java.util.List;

public interface IVideoListView {

    void onVideoListSuccess(List<VideoListModel.DataBean> dataBeans);
    void onVideoListFailed();

    void onZanSuccess();
    void onZanFailed(String msg);

    void onNewsMoreSuccess(List<NewsMoreModel.DataBean> dataBeans);
}
