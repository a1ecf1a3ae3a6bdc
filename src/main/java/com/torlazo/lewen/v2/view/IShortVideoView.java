/*
 * Callbacks for loading comments, adding a comment and a Zan action. Only the Zan failure passes a
 * message.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.ShortVideoCommentModel;

import java.util.ArrayList;

public interface IShortVideoView {
    /**
     * Comments arrive as an ArrayList rather than a List, so callers receive that concrete type.
     */
    void onSvCommentSuccess(ArrayList<ShortVideoCommentModel.DataBean> dataBeans);
    void onShortCommentFailed();

    void onAddCommentSuccess();
    void onAddCommentFailed();
    void onZanSuccess();
    void onZanFailed(String msg);
}
