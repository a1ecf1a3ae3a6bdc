package com.torlazo.lewen.v2;

import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;

/**
 * Shows the user agreement, whose text is in the layout, under a title bar with a back button.
 * createPresenter returns null, so no presenter is available here.
 */
public class ProtocolActivity extends XActivity {

    TextView title;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_title_name);
        title.setText("用户协议");
        findViewById(R.id.iv_title_back).setOnClickListener(view -> {
            finish();
        });
    }
}
