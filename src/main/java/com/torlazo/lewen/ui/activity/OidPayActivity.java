/*
 * Pays an existing order by Alipay or WeChat Pay. initView reads the order id, number and total
 * from the launch intent. The radio group sets payCode and payName, and the submit button packs
 * them into a CartPayBean for the presenter. On success, onPayActionSuccess either runs the Alipay
 * SDK on a background thread and passes its result to mHandler on the main thread, or builds and
 * signs a WeChat PayReq and sends it through the WeChat API.
 */
package com.torlazo.lewen.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.PayModel;
import com.torlazo.lewen.model.bean.CartPayBean;
import com.torlazo.lewen.ui.presenter.PayPresenter;
import com.torlazo.lewen.ui.view.IPayView;
import com.torlazo.lewen.utils.MD5;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.utils.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OidPayActivity extends XActivity<PayPresenter> implements IPayView {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.tv_order_code)
    TextView code;
    @BindView(R.id.tv_order_total)
    TextView total;
    @BindView(R.id.rg_pay_type)
    RadioGroup payType;
    /**
     * Set from the OID extra and sent back in the pay request.
     */
    private String oid;
    /**
     * payCode and payName stay null until a radio button is checked, and payClick sends them as
     * they are.
     */
    private String payCode;
    private String payName;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is the only code posted, by the Alipay thread in onPayActionSuccess, and
                // obj carries the SDK's result map.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toastShow("支付成功");
                    } else {
                        toastShow("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initView() {
        Intent intent = getIntent();
        this.code.setText(intent.getStringExtra("ORDERNO"));
        this.total.setText(intent.getStringExtra("TOTAL"));
        this.oid = intent.getStringExtra("OID");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the two known buttons set a method. Any other id keeps the previous choice.
        payType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_zfb_pay) {
                payCode = "ALIPAY";
                payName = "支付宝支付";
            } else if (checkedId == R.id.rb_wx_pay) {
                payCode = "WXPAY";
                payName = "微信支付";
            }
        });
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_oid_pay;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @OnClick(R.id.tv_pay_submit)
    void payClick() {
        CartPayBean bean = new CartPayBean();
        bean.setUserId(SpUtils.getString(this, "user_id", ""));
        bean.setOrdersType(0);
        bean.setPaytypeCode(payCode);
        bean.setPaytypeName(payName);
        bean.setOid(oid);
        // The total sent is the text on screen, which came from the TOTAL extra.
        bean.setTotalPayout(total.getText().toString());
        mvpPresenter.cartPay(bean);
    }

    public static Intent createIntent(Context context, String oid, String total, String orderNo) {
        Intent intent = new Intent(context, OidPayActivity.class);
        intent.putExtra("OID", oid);
        intent.putExtra("TOTAL", total);
        intent.putExtra("ORDERNO", orderNo);
        return intent;
    }

    @Override
    public void onPayActionSuccess(PayModel.DataBean payData) {
        // The method check runs after the server reply, so with nothing selected the request is
        // still sent and only the payment step is skipped.
        if (TextUtils.isEmpty(payCode)) {
            toastShow("请选择支付方式");
            return;
        }
        if ("ALIPAY".equals(payCode)) {
            // payV2 blocks until the Alipay flow finishes. It therefore runs on a new thread, and
            // the result is posted to mHandler instead of touching views here.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(OidPayActivity.this);
                    Map<String, String> result = alipay.payV2(payData.getAlibody(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            wxpay(payData);
        }
    }

    private void wxpay(PayModel.DataBean payData) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = payData.getAppid();
        request.partnerId = payData.getMch_id();
        request.prepayId = payData.getPrepay_id();
        request.nonceStr = payData.getNonce_str();
        // The timestamp and packageValue must be set before getSign, which reads them back from
        // the request.
        request.timeStamp = getTimeStamp();
        request.packageValue = "Sign=WXPay";
        request.sign = getSign(request);
        api.sendReq(request);
    }

    /**
     * Builds the WeChat app-pay signature from the six request fields. It sorts their keys, joins
     * them as key=value pairs separated by &, appends the API key, and uppercases the MD5 hex.
     */
    private String getSign(PayReq req) {
        Map<String, String> signParams = new HashMap<String, String>();
        signParams.put("appid", req.appId);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("package", req.packageValue);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("timestamp", req.timeStamp);
        List<String> arrayList = new ArrayList<String>();
        arrayList.add("appid");
        arrayList.add("partnerid");
        arrayList.add("prepayid");
        arrayList.add("package");
        arrayList.add("noncestr");
        arrayList.add("timestamp");
        // Sorting gives appid, noncestr, package, partnerid, prepayid, timestamp, so the text
        // reads appid=...&noncestr=...&package=Sign=WXPay&partnerid=... and so on.
        Collections.sort(arrayList);
        String stringSignTemp = "";
        for (int i = 0, size = arrayList.size(); i < size; i++) {
            // Only the first pair goes without a leading & separator.
            if (i == 0) {
                stringSignTemp = stringSignTemp + arrayList.get(i) + "=" + signParams.get(arrayList.get(i));
            } else {
                stringSignTemp = stringSignTemp + "&" + arrayList.get(i) + "=" + signParams.get(arrayList.get(i));
            }
        }
        return MD5.Md5(stringSignTemp + "&key=YOUR_WX_API_KEY").toUpperCase();
    }


    private String getTimeStamp() {
        long time = new Date().getTime();
        // Unix time in whole seconds as text, e.g. 1234567 ms becomes "1234".
        return time / 1000 + "";
    }

    @Override
    public void onPayActionFailed() {
        toastShow("支付失败,请稍后重试");
    }
}
