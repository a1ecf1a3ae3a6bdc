/*
 * Callbacks for an exam request: success delivers one ExamModel.DataBean, and failure carries no
 * details.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.base.BaseView;
import com.torlazo.lewen.model.ExamModel;

public interface IAnswerCardView extends BaseView {
    void onExamSuccess(ExamModel.DataBean dataBeans);

    void onExamFailed();
}
