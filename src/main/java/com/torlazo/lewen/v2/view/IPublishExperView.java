/*
 * Callbacks for uploading several images, which returns their URLs, and for publishing. Only the
 * publish failure passes a message.
 */
package com.torlazo.lewen.v2.view;

import java.util.List;

public interface IPublishExperView {
    void onOsUpLoadImgFailed();
    void onUploadMoreSuccess(List<String> urls);

    void onPublishSuccess();
    void onPublishFailed(String msg);
}
