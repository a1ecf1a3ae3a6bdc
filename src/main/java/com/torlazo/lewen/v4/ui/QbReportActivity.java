/*
 * Loads the user's practice report once, when the view is built, and fills four labels: total
 * answers, today's answers, accuracy, and average time in seconds. A reply whose status is not
 * "0", or that has no data, shows the server's message instead. A failed request shows the error
 * text.
 */
package com.torlazo.lewen.v4.ui;

import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.QBReportModel;
import com.torlazo.lewen.utils.SpUtils;

/**
 * The user's practice report: answers in all and today, accuracy and average time.
 */
public class QbReportActivity extends XActivity<BasePresenter> {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qb_report;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the report request goes directly through apiStores.
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("做题报告");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        // Made only in initView, so the figures are not refreshed when the screen resumes.
        addSubscription(apiStores().qbReport(SpUtils.getString(this, "user_id", "")), new ApiCallback<QBReportModel>() {
            @Override
            public void onSuccess(QBReportModel model) {
                if (model.getStatus().equals("0") && model.getData() != null) {
                    QBReportModel.DataBean data = model.getData();
                    ((TextView) findViewById(R.id.tv_report_total)).setText("累计做题：" + data.getTotalBank());
                    ((TextView) findViewById(R.id.tv_report_today)).setText("今日做题：" + data.getTodayBank());
                    ((TextView) findViewById(R.id.tv_report_accuracy)).setText("正确率：" + data.getAccuracy());
                    ((TextView) findViewById(R.id.tv_report_time)).setText("平均用时：" + data.getAvgTime() + "秒");
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
