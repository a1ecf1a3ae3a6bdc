/*
 * Shows the outcome of a payment. A PAYSTATE extra of "1" shows the success image and any other
 * value shows the failure image. Tapping the state text closes the screen, and no presenter is
 * used.
 */
package com.torlazo.lewen.v2;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;

public class PayStateActivity extends XActivity {

    @BindView(R.id.iv_pay_success)
    ImageView payShow;
    @BindView(R.id.tv_pay_state)
    TextView payState;

    /**
     * The state is passed as a string and compared with "1" in initView.
     */
    public static Intent createIntent(Context context, String payState) {
        Intent intent = new Intent(context, PayStateActivity.class);
        intent.putExtra("PAYSTATE", payState);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_state;
    }

    @Override
    protected void initView() {

        if (getIntent().getStringExtra("PAYSTATE").equals("1")) {
            payShow.setImageResource(R.mipmap.paysuccess);
        } else {
            payShow.setImageResource(R.mipmap.payfaild);
        }
        payState.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
