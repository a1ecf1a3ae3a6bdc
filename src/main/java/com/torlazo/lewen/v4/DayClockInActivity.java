/*
 * Shows today's date and whether the user has checked in, and lets the user check in. initView
 * reads the stored user id, wires the buttons and loads the state. A check-in reply reloads the
 * state, so the label follows the server. Requests go through the activity's own addSubscription
 * rather than a presenter.
 */
package com.torlazo.lewen.v4;

import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.utils.StringUtils;
import com.weltavia.olibs.bean.DayHomeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Today's check-in: its state from the day report and a button that checks in on the server.
 */
public class DayClockInActivity extends XActivity<BasePresenter> {
    /**
     * Set in initView before any request starts, then updated by each loadState result.
     */
    private TextView tvState;
    private String userId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_day_clock_in;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("每日打卡");
        ((TextView) findViewById(R.id.tv_clock_date)).setText(StringUtils.getDate());
        tvState = findViewById(R.id.tv_clock_state);
        // With the empty default, a missing id is sent as an empty string in both requests.
        userId = SpUtils.getString(this, "user_id", "");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_clock_in).setOnClickListener(v -> clockIn());
        loadState();
    }

    private void loadState() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        addSubscription(apiStores().dayReport(map), new ApiCallback<DayHomeModel>() {
            @Override
            public void onSuccess(DayHomeModel model) {
                List<DayHomeModel.DataBean.DayListBean> days = model.getData() == null ? null : model.getData().getDayList();
                // Only the first entry of the day list decides the label. No data, a null list, or
                // an empty list all show the not-checked-in text.
                boolean signed = days != null && !days.isEmpty() && days.get(0).isIssignIn();
                tvState.setText(signed ? "已打卡" : "未打卡");
            }

            // A failed load leaves the label unchanged.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void clockIn() {
        addSubscription(apiStores().dayClockIn(userId), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {
                // The server's message is shown whatever the status. The state is then fetched
                // again instead of being set here, so the label shows the server's answer even
                // after a rejected check-in.
                toastShow(model.getMessage());
                loadState();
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
