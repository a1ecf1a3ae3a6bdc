/*
 * Callbacks for loading the reply list and the VAnswer description. Neither failure callback
 * carries data.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.IssureDesModel;
import com.torlazo.lewen.model.ReplyModel;

import java.util.List;

public interface IVAnswerDesView {

    void onReplyContentSuccess(List<ReplyModel.DataBean> dataBeans);
    void onReplyContentFailed();

    void onVAnswerDesSuccess(IssureDesModel.DataBean dataBeans);
    void onVAnswerDesFailed();

}
