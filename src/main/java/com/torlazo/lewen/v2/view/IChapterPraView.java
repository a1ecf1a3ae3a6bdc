package com.torlazo.lewen.v2.view;

import com.weltavia.olibs.bean.CagetoryPrice;
import com.weltavia.olibs.bean.DayHomeModel;
import com.weltavia.olibs.bean.IdentityBean;
import com.torlazo.lewen.model.QBReportModel;
import com.torlazo.lewen.model.QuestionCateModel;
import com.torlazo.lewen.model.bean.ProblemBean;

import java.util.List;

/**
 * Callbacks for six requests: exam root categories, report, day report, problem, price and open
 * status. Every request except the day report has a success and failure pair. The problem, price
 * and open failures pass an error message, while the exam root and report failures pass nothing.
 */
public interface IChapterPraView {

    void onExamRootSuccess(List<QuestionCateModel.DataBean> dataBeans);
    void onExamRootFailed();

    void onReportSuccess(QBReportModel.DataBean model);
    void onReportFailed();

    /**
     * Unlike the other requests, the day report declares no failure callback.
     */
    void onDayReportSuccess(DayHomeModel.DataBean model);


    void GetProblemSuccess(ProblemBean data);
    void GetProblemError(String errorMsg);



    void GetPriceSuccess(CagetoryPrice data);
    void GetPriceError(String errorMsg);

    void isOpenSuccess(IdentityBean data);
    void isOpenError(String errorMsg);

}
