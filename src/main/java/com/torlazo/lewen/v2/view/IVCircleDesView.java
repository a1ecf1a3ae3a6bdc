/*
 * Callbacks for a Zan action, loading replies and submitting. The Zan and submit failures pass
 * messages.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.ReplyModel;

import java.util.List;

public interface IVCircleDesView {
    void onZanSuccess();
    void onZanFailed(String msg);

    void onReplyContentSuccess(List<ReplyModel.DataBean> dataBeans);
    void onReplyContentFailed();

    void onSubmitSuccess();
    void onSubmitFailed(String msg);
}
