/*
 * Shows the stored check-in dates from preferences, with no network request and no presenter.
 */
package com.torlazo.lewen.v4;

import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.utils.SpUtils;

/**
 * The check-in dates kept comma-separated in call_date, one a line.
 */
public class CalActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cal;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("打卡日历");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        // With nothing stored, the placeholder text is shown. Otherwise each comma becomes a line
        // break, so "a,b" shows a and b on separate lines.
        String dates = SpUtils.getString(this, "call_date", "");
        ((TextView) findViewById(R.id.tv_cal_dates)).setText(dates.isEmpty() ? "暂无打卡记录" : dates.replace(",", "\n"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
