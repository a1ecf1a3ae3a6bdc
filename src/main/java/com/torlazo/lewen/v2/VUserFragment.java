/*
 * A user tab with no presenter. It only wires four rows to open other screens and loads no data
 * itself.
 */
package com.torlazo.lewen.v2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XFragment;
import com.torlazo.lewen.ui.activity.MyCollectActivity;
import com.torlazo.lewen.ui.activity.MyCoursesActivity;
import com.torlazo.lewen.v2.ui.set.SettingActivity;
import com.torlazo.lewen.v4.DayRankActivity;

/**
 * The user tab: rows opening the user's courses, collects, the rank and the settings.
 */
public class VUserFragment extends XFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.v_user_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because the tab makes no requests; attachView stays empty for
        // the same reason.
        return null;
    }

    @Override
    protected void attachView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // super runs first so the base fragment finishes its own setup before the listeners are
        // set. mActivity is read when a row is clicked, not when the listener is set here.
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_user_course).setOnClickListener(v -> toClass(mActivity, MyCoursesActivity.class));
        view.findViewById(R.id.tv_user_collect).setOnClickListener(v -> toClass(mActivity, MyCollectActivity.class));
        view.findViewById(R.id.tv_user_rank).setOnClickListener(v -> toClass(mActivity, DayRankActivity.class));
        view.findViewById(R.id.tv_user_setting).setOnClickListener(v -> toClass(mActivity, SettingActivity.class));
    }
}
