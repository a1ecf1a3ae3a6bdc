package com.torlazo.lewen.v4.ui;

import com.torlazo.lewen.v4.PraRecodeActivity;

/**
 * The collected questions, listed like the wrong answers.
 */
public class QbCollectActivity extends PraRecodeActivity {

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的收藏");
    }

    @Override
    protected void load() {
        mvpPresenter.collects(userId);
    }
}
