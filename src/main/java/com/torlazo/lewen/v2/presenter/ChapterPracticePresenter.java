/*
 * Loads four independent parts of the practice tab, each with its own request and view callbacks;
 * none waits on another, so they can be called in any order. They report failure differently.
 * GetProblem passes the server or network message. getChapterData and getReport signal failure
 * without a message. getDayReport stays silent on failure.
 */
package com.torlazo.lewen.v2.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.QBReportModel;
import com.torlazo.lewen.model.QuestionCateModel;
import com.torlazo.lewen.model.bean.ProblemBean;
import com.torlazo.lewen.v2.view.IChapterPraView;
import com.weltavia.olibs.bean.BaseModel;
import com.weltavia.olibs.bean.DayHomeModel;

import java.util.Map;

/**
 * The practice tab's data: the last unfinished practice, the question sets, the day report and
 * the user's report.
 */
public class ChapterPracticePresenter extends BasePresenter<IChapterPraView> {

    public ChapterPracticePresenter(IChapterPraView iChapterPraView) {
        attachView(iChapterPraView);
    }

    public void GetProblem(String userId, String pro) {
        addSubscription(apiStores.getProblem(userId, pro), new ApiCallback<BaseModel<ProblemBean>>() {
            @Override
            public void onSuccess(BaseModel<ProblemBean> model) {
                // Status "0" forwards the data as is, even when it is null, so the view must
                // accept a null ProblemBean. Any other status sends the server's message to
                // GetProblemError.
                if (model.getStatus().equals("0")) {
                    mView.GetProblemSuccess(model.getData());
                } else {
                    mView.GetProblemError(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure message reaches the same error callback as a server rejection.
                mView.GetProblemError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getChapterData(Map<String, String> map) {
        addSubscription(apiStores.questionCate(map), new ApiCallback<QuestionCateModel>() {
            @Override
            public void onSuccess(QuestionCateModel model) {
                // Only the status is checked here, so onExamRootSuccess may receive null data.
                if (model.getStatus().equals("0")) {
                    mView.onExamRootSuccess(model.getData());
                } else {
                    mView.onExamRootFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onExamRootFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * map carries the request fields as the caller builds them; DayClockInActivity sends the same
     * dayReport request with a userId entry.
     */
    public void getDayReport(Map<String, String> map) {
        addSubscription(apiStores.dayReport(map), new ApiCallback<DayHomeModel>() {
            @Override
            public void onSuccess(DayHomeModel model) {
                // A bad status, null data, and the failure below are all ignored, so the view
                // keeps whatever it already showed.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mView.onDayReportSuccess(model.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getReport(String userId) {
        addSubscription(apiStores.qbReport(userId), new ApiCallback<QBReportModel>() {
            @Override
            public void onSuccess(QBReportModel model) {
                // Only status "0" with data counts as a report; anything else calls
                // onReportFailed.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    mView.onReportSuccess(model.getData());
                } else {
                    mView.onReportFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onReportFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
